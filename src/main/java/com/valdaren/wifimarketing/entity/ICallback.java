/*
 * Single-method callback that receives one string and returns nothing; CallbackFunction is the
 * empty implementation.
 */
package com.valdaren.wifimarketing.entity;

public interface ICallback {
	public void func(String paras);
}
