// Replacement for the xUtils 2 library, written for this app from its callers: loads a picture from
// a url into an ImageView, with a memory cache and a disk cache folder.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

	private static final String TAG = "BitmapUtils";

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final File diskCacheDir;
	private final LruCache<String, Bitmap> memoryCache;
	// The url each view waits for, so a late picture does not replace a newer one. Main thread only.
	private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();

	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	private boolean memoryCacheEnabled = true;
	private boolean diskCacheEnabled = true;
	private long cacheExpiry = 24L * 60 * 60 * 1000;

	public BitmapUtils(Context context, String diskCachePath) {
		diskCacheDir = new File(diskCachePath);
		int size = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
		memoryCache = new LruCache<String, Bitmap>(size) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public void configDefaultBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
	}

	public void configMemoryCacheEnabled(boolean enabled) {
		memoryCacheEnabled = enabled;
		if (!enabled) {
			memoryCache.evictAll();
		}
	}

	public void configDiskCacheEnabled(boolean enabled) {
		diskCacheEnabled = enabled;
	}

	/** Disk cache files older than this many milliseconds are fetched again. */
	public void configDefaultCacheExpiry(long expiry) {
		cacheExpiry = expiry;
	}

	/** Call on the main thread. On failure the view is left as it is. */
	public void display(final ImageView view, final String url) {
		if (url == null || url.length() == 0) {
			Log.w(TAG, "no url to display");
			return;
		}
		if (memoryCacheEnabled) {
			Bitmap bitmap = memoryCache.get(url);
			if (bitmap != null) {
				pending.remove(view);
				view.setImageBitmap(bitmap);
				return;
			}
		}
		pending.put(view, url);
		final Bitmap.Config config = bitmapConfig;
		final boolean useMemory = memoryCacheEnabled;
		final boolean useDisk = diskCacheEnabled;
		final long expiry = cacheExpiry;
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url, config, useDisk, expiry);
				if (bitmap != null && useMemory) {
					memoryCache.put(url, bitmap);
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!url.equals(pending.get(view))) {
							return;
						}
						pending.remove(view);
						if (bitmap != null) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap load(String url, Bitmap.Config config, boolean useDisk, long expiry) {
		try {
			File file = null;
			if (useDisk && (diskCacheDir.isDirectory() || diskCacheDir.mkdirs())) {
				file = new File(diskCacheDir, fileName(url));
			}
			byte[] bytes = null;
			if (file != null && file.isFile()
					&& System.currentTimeMillis() - file.lastModified() < expiry) {
				bytes = readFile(file);
			}
			if (bytes == null) {
				// Every url is fetched as an HTTP GET in this stub, whereas xUtils 2 also loads
				// local file paths and assets/ uris without going to the network.
				bytes = HttpUtils.fetch("GET", url);
				if (file != null) {
					writeFile(file, bytes);
				}
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = config;
			// Decodes the picture at its full size, whereas xUtils 2 samples it down toward a
			// maximum size, by default about the screen's, before decoding.
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			if (bitmap == null) {
				Log.e(TAG, "not a picture: " + url);
				if (file != null) {
					file.delete();
				}
			}
			return bitmap;
		} catch (Exception e) {
			Log.e(TAG, "cannot load " + url, e);
			return null;
		}
	}

	private static byte[] readFile(File file) {
		try {
			InputStream in = new FileInputStream(file);
			try {
				return HttpUtils.readAll(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.w(TAG, "cannot read " + file, e);
			return null;
		}
	}

	/** Writes to a temporary file first so a half-written file is never read as the picture. */
	private static void writeFile(File file, byte[] bytes) {
		File tmp = new File(file.getPath() + ".tmp" + Thread.currentThread().getId());
		try {
			OutputStream out = new FileOutputStream(tmp);
			try {
				out.write(bytes);
			} finally {
				out.close();
			}
			if (!tmp.renameTo(file)) {
				file.delete();
				if (!tmp.renameTo(file)) {
					throw new IOException("cannot rename " + tmp);
				}
			}
		} catch (IOException e) {
			Log.w(TAG, "cannot write " + file, e);
			tmp.delete();
		}
	}

	private static String fileName(String url) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16));
			sb.append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
