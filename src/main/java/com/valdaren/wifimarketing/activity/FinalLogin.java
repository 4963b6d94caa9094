package com.valdaren.wifimarketing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.valdaren.wifimarketing.entity.CallbackFunction;
import com.valdaren.wifimarketing.entity.LoginEntity;

/**
 * 登录信息: the token saved by LoginActivity in the preferences "USER", and the automatic login
 * that carries a user to MonocerusMainActivity.
 */
public class FinalLogin {

	private static String token;

	private FinalLogin() {
	}

	/**
	 * Reads TOKEN from the preferences "USER". Without one, getTokenString returns null.
	 */
	public static void initConfigUserString(Context context) {
		token = context.getSharedPreferences("USER", Context.MODE_PRIVATE)
				.getString("TOKEN", null);
	}

	/**
	 * The query parameter that carries the token; callers append it after '?' or '&'.
	 */
	public static String getTokenString() {
		if (token == null) {
			return null;
		}
		return "token=" + token;
	}

	/**
	 * Code 0 starts MonocerusMainActivity and finishes the caller. Any other code reaches the
	 * handler as what = code with the server's msg under "url". No reply at all (openHttp hands on
	 * "{}") reaches it as what = 2.
	 */
	public static void autoLogin(final Context context, final Handler handler, int version) {
		String url = LoginActivity.loginUrl + "/autologin?" + getTokenString()
				+ "&version=" + version;
		LoginActivity.openHttp(url, new CallbackFunction() {
			public void func(String content) {
				if ("{}".equals(content)) {
					handler.sendEmptyMessage(2);
					return;
				}
				LoginEntity entity = new Gson().fromJson(content, LoginEntity.class);
				if (entity.code == 0) {
					handler.post(new Runnable() {
						public void run() {
							context.startActivity(new Intent(context, MonocerusMainActivity.class));
							((Activity) context).finish();
						}
					});
				} else {
					Message msg = handler.obtainMessage(entity.code);
					msg.getData().putString("url", entity.msg);
					handler.sendMessage(msg);
				}
			}
		});
	}
}
