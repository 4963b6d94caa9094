/*
 * ICallback implementation whose func ignores its string and does nothing, usable as a no-op.
 */
package com.valdaren.wifimarketing.entity;

public class CallbackFunction implements ICallback {

	@Override
	public void func(String result) {
	}

}
