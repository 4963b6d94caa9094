// Replacement for the xUtils 2 library, written for this app from its callers: a reply as handed to
// RequestCallBack.onSuccess; result is the body text.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
