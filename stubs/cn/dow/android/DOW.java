// Stand-in for the Domob (DOW) offer-wall SDK: not rebuilt; it logs what it is asked and lets the
// app run. No wall is shown.
package cn.dow.android;

import android.content.Context;
import android.util.Log;

public class DOW {

	private static final String TAG = "DowOffersStandIn";
	private static final DOW INSTANCE = new DOW();

	private DOW() {
	}

	public static DOW getInstance(Context context) {
		return INSTANCE;
	}

	public void show(Context context) {
		Log.i(TAG, "show (not shown)");
	}
}
