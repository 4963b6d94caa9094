// Stand-in for the Youmi ad SDK's AdManager: not rebuilt; it logs what it is asked and lets the app
// run.
package net.youmi.android;

import android.content.Context;
import android.util.Log;

public class AdManager {

	private static final String TAG = "YoumiAdManagerStandIn";
	private static final AdManager INSTANCE = new AdManager();

	private AdManager() {
	}

	public static AdManager getInstance(Context context) {
		return INSTANCE;
	}

	public void init(String appId, String appSecret, boolean testMode) {
		Log.i(TAG, "init appId=" + appId + " testMode=" + testMode);
	}
}
