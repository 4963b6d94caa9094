/*
 * Lazily creates one shared xUtils HttpUtils, with HTTP caching turned off by a zero expiry and
 * response text decoded as UTF-8.
 */
package com.valdaren.wifimarketing.utils;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;

/**
 * 获取网络请求对象
 */
public class HttpUtil {

	private static HttpUtils httpUtils;

	private HttpUtil() {
	}

	public static HttpUtils getHttpUtils(Context context) {
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
			httpUtils.configCurrentHttpCacheExpiry(0);
			httpUtils.configDefaultHttpCacheExpiry(0);
			httpUtils.configResponseTextCharset("utf-8");
		}
		return httpUtils;
	}
}
