/*
 * Wraps android.util.Log so that debug, error, info, verbose and warning calls are dropped unless
 * the shared isDebug flag is set; each overload passes its tag, message and optional Throwable
 * straight through.
 */
package com.valdaren.wifimarketing.utils;

import android.util.Log;

/**
 * 调试Log日志封装
 */
public class LogUtil {

	/**
	 * Public and mutable: setting it false anywhere silences all LogUtil output for the whole
	 * process at once.
	 */
	public static boolean isDebug = true;
	
	public static void d(String tag, String msg) {
		if (isDebug) {
			Log.d(tag, msg);
		}
	}
	 
    public static void d(String tag, String msg, Throwable tr) {
    	if (isDebug) {
    		Log.d(tag, msg, tr);
    	}
    }

    public static void e(String tag, String msg) {
    	if (isDebug) {
    		Log.e(tag, msg);
    	}
    }

    public static void e(String tag, String msg, Throwable tr) {
    	if (isDebug) {
    		Log.e(tag, msg, tr);
    	}
    }

    public static void i(String tag, String msg) {
    	if (isDebug) {
    		Log.i(tag, msg);
    	}
    }

    public static void i(String tag, String msg, Throwable tr) {
    	if (isDebug) {
    		Log.i(tag, msg, tr);
    	}
    }

    /**
     * Uses the fixed tag Mytest for callers that give no tag.
     */
    public static void v(String msg) {
    	if (isDebug) {
    		Log.v("Mytest", msg);
    	}
    }

    public static void v(String tag, String msg) {
    	if (isDebug) {
    		Log.v(tag, msg);
    	}
    }

    public static void v(String tag, String msg, Throwable tr) {
    	if (isDebug) {
    		Log.v(tag, msg, tr);
    	}
    }

    public static void w(String tag, String msg) {
    	if (isDebug) {
    		Log.w(tag, msg);
    	}
    }
     
    public static void w(String tag, String msg, Throwable tr) {
    	if (isDebug) {
    		Log.w(tag, msg, tr);
    	}
    }


}
