// Stand-in for the Youmi ad SDK's interstitial (spot) ads: not rebuilt; it logs what it is asked and
// lets the app run.
package net.youmi.android.spot;

import android.content.Context;
import android.util.Log;

public class SpotManager {

	private static final String TAG = "YoumiSpotManagerStandIn";
	private static final SpotManager INSTANCE = new SpotManager();

	public static final int ANIM_ADVANCE = 2;

	private SpotManager() {
	}

	public static SpotManager getInstance(Context context) {
		return INSTANCE;
	}

	public void loadSpotAds() {
		Log.i(TAG, "loadSpotAds");
	}

	public void setSpotOrientation(int orientation) {
		Log.i(TAG, "setSpotOrientation " + orientation);
	}

	public void setAnimationType(int type) {
		Log.i(TAG, "setAnimationType " + type);
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}
}
