/*
 * Startup screen that decides where the app goes first. It records the installed version code and
 * loads the saved user token through FinalLogin. With a token, it starts automatic login and gives
 * LoginHandler the results to display; without one, it opens LoginActivity and closes itself.
 */
package com.valdaren.wifimarketing.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.valdaren.wifimarketing.R;

@SuppressLint("HandlerLeak")
public class LoadingActivity extends BaseActivity {

	/**
	 * Other screens send this static with their requests; it stays 0 if the package lookup fails.
	 */
	public static int appVersionCode = 0;
	public static String TAG = "com.valdaren.LoadingActivity";
	private static Context context;
	private Handler handler = new LoginHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			appVersionCode = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
		};
		setContentView(R.layout.activity_loading);
		context = this;
		//读取用户信息，以判断当前用户是否登录
		FinalLogin.initConfigUserString(this.context);
		
		if(FinalLogin.getTokenString()!=null){
			//如果已获取到登录信息，则尝试进行自动登录
			FinalLogin.autoLogin(this.context, handler, appVersionCode);
		}else{
			//如果未获取到登录信息，则跳转至登录页面
			Intent intent = new Intent(this.context, LoginActivity.class);
			startActivity(intent);
			((Activity)this.context).finish();
		}
		
	}
	
    static {
        // The native library loads once, when the class is first initialized, before onCreate
        // runs.
        System.loadLibrary("cpp-jni");
    }
}
