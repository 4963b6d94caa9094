/*
 * Serves as the app's entry screen: it records the screen size in static fields, makes sure a
 * launcher shortcut exists, listens for Wi-Fi state broadcasts and starts the ad and offers
 * managers. The constructor publishes the instance in the static content field, which
 * isAppOnForeground relies on for its context. The shortcut check first finds a content provider
 * authority by its permission, then queries that provider's favorites table for a row titled with
 * the app name, adding a shortcut only when none is found. The Wi-Fi receiver is registered in
 * onCreate and unregistered in onDestroy, which also ends the process.
 */
package com.valdaren.wifimarketing.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.entity.ViewManager;

import java.util.List;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.spot.SpotManager;

public class MainActivity extends BaseActivity {
	public static String TAG = "com.valdaren";

	/**
	 * Filled from the display metrics in onCreate; both stay 0 until then.
	 */
	public static int SCREEN_WIDTH = 0;
	public static int SCREEN_HEIGHT = 0;
	/**
	 * Set in the constructor; isAppOnForeground dereferences it, so calling that method before any
	 * MainActivity exists throws NullPointerException.
	 */
	public static MainActivity content;
	private static boolean isAppForeground = true; // app是否在前台运行

	public MainActivity() {
		content = this;
	}

	/**
	 * Asks the launcher through a broadcast to install a shortcut that relaunches this activity by
	 * class name; the duplicate extra set to false requests no second copy.
	 */
	private void addShortcut() {
		Intent shortcutIntent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				getString(R.string.app_name)); // 快捷方式的标题
		shortcutIntent.putExtra("duplicate", false); // 不允许重复创建
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName(this, this.getClass().getName());
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
				this, R.drawable.ic_launcher); // 快捷方式的图标
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
		sendBroadcast(shortcutIntent);
	}

	/**
	 * Scans each installed package's providers and returns the authority of the first one whose
	 * read or write permission equals permission, or null when none matches or permission is null.
	 */
	private String getAuthorityFromPermission(Context context, String permission) {
		if (permission == null)
			return null;
		List<PackageInfo> packInfos = context.getPackageManager()
				.getInstalledPackages(PackageManager.GET_PROVIDERS);
		if (packInfos != null) {
			for (PackageInfo info : packInfos) {
				ProviderInfo[] providers = info.providers;
				if (providers != null) {
					for (ProviderInfo provider : providers) {
						if (permission.equals(provider.readPermission))
							return provider.authority;
						if (permission.equals(provider.writePermission))
							return provider.authority;
					}
				}
			}
		}
		return null;
	}

	/**
	 * 判断快捷方式是否存在
	 */
	private boolean hasShortcut() {
		String url = "content://"
				+ getAuthorityFromPermission(MainActivity.this,
						"com.android.launcher.permission.READ_SETTINGS")
				+ "/favorites?notify=true";

		ContentResolver resolver = getContentResolver();
		Cursor cursor = resolver.query(Uri.parse(url),
				new String[] { "title", "iconResource" },
				"title=?",
				new String[] { getString(R.string.app_name).trim() }, null);

		// Any row whose title is the trimmed app name counts as an existing shortcut; the cursor
		// is closed on both paths.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.close();
			return true;
		}
		if (cursor != null) {
			cursor.close();
		}
		return false;
	}

	public void PaymentResult(int code, String[] extra) {

	}

	/**
	 * Returns true only when a running process named after the package has foreground importance;
	 * a null process list yields false.
	 */
	public static boolean isAppOnForeground() {
		// Returns a list of application processes that are running on the
		// device

		ActivityManager activityManager = (ActivityManager) content
				.getApplicationContext().getSystemService(
						Context.ACTIVITY_SERVICE);
		String packageName = content.getApplicationContext().getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Only logs each Wi-Fi state change; values outside the five known states fall to the default
	 * branch, and other actions are logged by name.
	 */
	private BroadcastReceiver mWifiConnectReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
				// -1 is the fallback when the extra is absent, and it lands in the default branch.
				int msg = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
				Log.d(TAG, "WIFI_STATE_CHANGED_ACTION onReceive msg=" + msg);
				switch (msg) {
				case WifiManager.WIFI_STATE_DISABLED:
					Log.d(TAG, "WIFI_STATE_DISABLED");
					break;
				case WifiManager.WIFI_STATE_DISABLING:
					Log.d(TAG, "WIFI_STATE_DISABLING");
					break;
				case WifiManager.WIFI_STATE_ENABLED:
					Log.d(TAG, "WIFI_STATE_ENABLED");
					break;
				case WifiManager.WIFI_STATE_ENABLING:
					Log.d(TAG, "WIFI_STATE_ENABLING");
					break;
				case WifiManager.WIFI_STATE_UNKNOWN:
					Log.d(TAG, "WIFI_STATE_UNKNOWN");
					break;
				default:
					Log.d(TAG, "WIFI_STATE_ERROR, message = " + msg);
					break;
				}
			} else {
				Log.d(TAG, "Wifi onReceive action = " + action);
			}
		}
	};

	/**
	 * Balanced by unregisterReceiver in onDestroy; unregistering a receiver that was never
	 * registered throws IllegalArgumentException.
	 */
	private void registerWIFI() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		registerReceiver(mWifiConnectReceiver, intentFilter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 保持屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// 屏幕方向，画面为竖屏的形式
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Reads the default display's metrics at this moment, just after portrait orientation has
		// been requested.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		SCREEN_WIDTH = dm.widthPixels;
		SCREEN_HEIGHT = dm.heightPixels; // 把获取到的屏幕宽度，高度给2个值

		ViewManager.instance().init();
		// A shortcut is added only when the favorites query finds no row titled with the app name.
		if (!hasShortcut()) {
			addShortcut();
		}

		// 注册WIFI广播
		registerWIFI();
		// 广告初始化
		AdManager.getInstance(this).init("YOUR_APP_ID",
				"YOUR_APP_SECRET", true);
		// 初始化插播广告
		SpotManager.getInstance(this).loadSpotAds();
		// 设置插播广告的屏幕方向
		SpotManager.getInstance(this).setSpotOrientation(0);
		// 设置插播广告的弹出动画类型，此处为高级动画
		SpotManager.getInstance(this).setAnimationType(
				SpotManager.ANIM_ADVANCE);
		// 调用Offer接口
		OffersManager.getInstance(this).onAppLaunch();

	}

	@Override
	public void onDestroy() {
		// The ad managers and the Wi-Fi receiver are released before super.onDestroy. System.exit(0)
		// then ends the whole process, dropping every other activity and all static state.
		OffersManager.getInstance(this).onAppExit();
		SpotManager.getInstance(this).onDestroy();
		unregisterReceiver(mWifiConnectReceiver);
		super.onDestroy();
		System.exit(0);
	}

	/**
	 * These lifecycle overrides only delegate to the superclass and add no behavior.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
