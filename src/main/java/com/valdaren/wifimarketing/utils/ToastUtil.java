/*
 * Shows a message as a short toast on the given context. The class is a static helper with a
 * private constructor, so it is never instantiated.
 */
package com.valdaren.wifimarketing.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息工具类
 */
public class ToastUtil {

	private ToastUtil() {
	}

	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
