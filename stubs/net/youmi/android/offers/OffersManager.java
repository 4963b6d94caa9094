// Stand-in for the Youmi offer-wall SDK: not rebuilt; it logs what it is asked and lets the app run.
// No wall is shown.
package net.youmi.android.offers;

import android.content.Context;
import android.util.Log;

import net.youmi.android.listener.Interface_ActivityListener;

public class OffersManager {

	private static final String TAG = "YoumiOffersStandIn";
	private static final OffersManager INSTANCE = new OffersManager();

	private OffersManager() {
	}

	public static OffersManager getInstance(Context context) {
		return INSTANCE;
	}

	public void onAppLaunch() {
		Log.i(TAG, "onAppLaunch");
	}

	public void onAppExit() {
		Log.i(TAG, "onAppExit");
	}

	public void showOffersWall(Interface_ActivityListener listener) {
		Log.i(TAG, "showOffersWall (not shown)");
	}
}
