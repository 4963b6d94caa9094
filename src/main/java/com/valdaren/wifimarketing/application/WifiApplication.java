/*
 * Application subclass holding process-wide static counters, each zero until code assigns it.
 */
package com.valdaren.wifimarketing.application;

import android.app.Application;

public class WifiApplication extends Application {
	public static long remaintime = 0;
	public static int makeMoney = 0;
	public static int totalExchange = 0;
}
