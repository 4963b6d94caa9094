// Replacement for the image view of an outside library, written for this app from its callers: an
// ImageView that loads a picture from a url into itself through the xUtils replacement's
// BitmapUtils.
package com.a.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

import java.io.File;

public class e extends ImageView {

	private static BitmapUtils bitmapUtils;

	public e(Context context) {
		super(context);
	}

	public void setImageUrl(String url) {
		bitmapUtils(getContext()).display(this, url);
	}

	private static synchronized BitmapUtils bitmapUtils(Context context) {
		if (bitmapUtils == null) {
			File dir = new File(context.getCacheDir(), "image_url");
			bitmapUtils = new BitmapUtils(context.getApplicationContext(), dir.getPath());
		}
		return bitmapUtils;
	}
}
