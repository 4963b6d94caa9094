/*
 * Lazily builds one shared xUtils BitmapUtils and loads URLs into ImageViews through it, caching
 * images in memory and on disk under SiMuApp/Cache on external storage.
 */
package com.valdaren.wifimarketing.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

import java.io.File;

/**
 * 图片加载框架工具类
 */
public class BitmapUtil {

	private static BitmapUtils bitmapUtils;

	private BitmapUtil() {
	}

	/**
	 * Only the first call's context and settings build the instance, and later calls return it
	 * unchanged. RGB_565 uses two bytes per pixel, and 3600000 ms is a one-hour cache expiry.
	 */
	public static BitmapUtils getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			File file = Environment.getExternalStorageDirectory();
			String path = file.getPath() + "/SiMuApp/Cache";
			bitmapUtils = new BitmapUtils(context, path);
			bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
			bitmapUtils.configMemoryCacheEnabled(true);
			bitmapUtils.configDiskCacheEnabled(true);
			bitmapUtils.configDefaultCacheExpiry(3600000);
		}
		return bitmapUtils;
	}

	public static void imageLoad(Context context, ImageView imageView,
			String url) {
		getBitmapUtils(context).display(imageView, url);
	}

}
