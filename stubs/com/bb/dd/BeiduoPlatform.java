// Stand-in for the Beiduo offer-wall SDK: not rebuilt; it logs what it is asked and lets the app
// run. No wall is shown.
package com.bb.dd;

import android.content.Context;
import android.util.Log;

public class BeiduoPlatform {

	private static final String TAG = "BeiduoOffersStandIn";

	private BeiduoPlatform() {
	}

	public static void showOfferWall(Context context) {
		Log.i(TAG, "showOfferWall (not shown)");
	}
}
