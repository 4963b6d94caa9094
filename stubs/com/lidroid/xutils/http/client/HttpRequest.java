// Replacement for the xUtils 2 library, written for this app from its callers: holds the request
// methods HttpUtils.send takes.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	private HttpRequest() {
	}

	public enum HttpMethod {
		GET, POST
	}
}
