/*
 * Covers the loading screen's choice of next step and the login screen's code request and login,
 * all against the test backend. Start-up reads the TOKEN entry in the USER preferences. With no
 * token it goes to login, and with a valid one it goes to the main screen. With an unknown token
 * or an unreachable backend it shows a dialog, retries or opens the Wi-Fi settings. Several tests
 * point the static LoginActivity.loginUrl at a stopped or second backend and must put it back,
 * because every later test reads the same field.
 */
package com.valdaren.wifimarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;

import com.valdaren.wifimarketing.activity.FinalLogin;
import com.valdaren.wifimarketing.activity.LoadingActivity;
import com.valdaren.wifimarketing.activity.LoginActivity;
import com.valdaren.wifimarketing.activity.LoginHandler;
import com.valdaren.wifimarketing.activity.MonocerusMainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import backend.BackendServer;

/** Start, asking for a code and logging in. */
public class StartAndLoginTest extends AppTest {

	/**
	 * setup drives the activity through create, start and resume, so whatever the loading screen
	 * does on start-up has already been set going when this returns.
	 */
	private static LoadingActivity start() {
		return Robolectric.buildActivity(LoadingActivity.class).setup().get();
	}

	/**
	 * Returns the class name of the next started activity, or null if there is none;
	 * getNextStartedActivity removes the intent it returns, so a second call sees the next one.
	 */
	private static String started(android.app.Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * commit writes synchronously, so the token is in place before the activity that reads it is
	 * built.
	 */
	private static void saveToken(String token) {
		app().getSharedPreferences("USER", Context.MODE_PRIVATE).edit().putString("TOKEN", token).commit();
	}

	@Test
	public void startWithoutTokenShowsLogin() {
		LoadingActivity loading = start();
		assertTrue(loading.isFinishing());
		assertEquals(LoginActivity.class.getName(), started(loading));
	}

	@Test
	public void startWithSavedTokenLogsInAutomatically() {
		login();
		LoadingActivity loading = start();
		waitUntil(() -> loading.isFinishing());
		assertEquals(MonocerusMainActivity.class.getName(), started(loading));
	}

	@Test
	public void startWithUnknownTokenShowsWhyAndFinishes() {
		// The token has the shape of a saved one, a number and a 32-character part joined by & and
		// Base64-encoded, but the backend never issued it.
		saveToken(Base64.encodeToString("13900000000&0123456789abcdef0123456789abcdef".getBytes(), Base64.DEFAULT).trim());
		LoadingActivity loading = start();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("重新登录"));
		// The negative button must end the loading screen rather than let it go on.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(loading.isFinishing());
	}

	@Test
	public void oldVersionOffersTheDownloadAddress() {
		login();
		// A second backend whose answer makes start-up offer a download; its address replaces
		// loginUrl only until the finally block.
		BackendServer newer = newBackend(2);
		String url = LoginActivity.loginUrl;
		LoginActivity.loginUrl = newer.url();
		try {
			LoadingActivity loading = start();
			waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			ShadowLooper.idleMainLooper();
			// The download is a plain ACTION_VIEW of the second backend's /download address, and
			// the loading screen finishes after starting it.
			Intent download = shadowOf(loading).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertEquals(newer.url() + "/download", download.getDataString());
			assertTrue(loading.isFinishing());
		} finally {
			LoginActivity.loginUrl = url;
			newer.stop();
		}
	}

	/** Starts with a saved token while nothing answers at the backend's address. */
	private static LoadingActivity startWithBackendGone() {
		// Starting and then stopping a backend leaves an address where nothing answers; loginUrl
		// is left pointing there, so each caller must restore it.
		login();
		BackendServer gone = newBackend(1);
		gone.stop();
		LoginActivity.loginUrl = gone.url();
		return start();
	}

	@Test
	public void unreachableBackendChecksTheVenueWifiThenAsks() {
		// The venue network is only configured here, not connected, so start-up cannot reach the
		// backend and must ask whether to keep searching or exit.
		WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
		WifiConfiguration venue = new WifiConfiguration();
		venue.SSID = "\"" + LoginHandler.wifiSSID + "\"";
		wifi.addNetwork(venue);
		String url = LoginActivity.loginUrl;
		try {
			LoadingActivity loading = startWithBackendGone();
			waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(shadowOf(dialog).getMessage().toString().contains("继续查找还是退出系统"));
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(loading.isFinishing());
		} finally {
			LoginActivity.loginUrl = url;
		}
	}

	@Test
	public void unreachableBackendOnTheVenueWifiTriesAgainWithoutAsking() {
		// Here the device reports a connection to the venue SSID, so start-up retries instead of
		// asking.
		WifiInfo venue = ShadowWifiInfo.newInstance();
		shadowOf(venue).setSSID(LoginHandler.wifiSSID);
		shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(venue);
		String url = LoginActivity.loginUrl;
		LoadingActivity loading = startWithBackendGone();
		// loginUrl is restored right after start, so the retry reaches the live backend and
		// start-up can finish into the main screen; without this the wait below would not be met.
		LoginActivity.loginUrl = url;
		waitUntil(() -> loading.isFinishing());
		assertEquals(MonocerusMainActivity.class.getName(), started(loading));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void unreachableBackendWithWifiOffOpensTheWifiSettings() {
		((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		String url = LoginActivity.loginUrl;
		try {
			LoadingActivity loading = startWithBackendGone();
			// peek rather than get, so each poll looks at the queued intent without removing it.
			waitUntil(() -> {
				Intent next = shadowOf(loading).peekNextStartedActivity();
				return next != null && android.provider.Settings.ACTION_WIFI_SETTINGS.equals(next.getAction());
			});
		} finally {
			LoginActivity.loginUrl = url;
		}
	}

	@Test
	public void askForCodeCountsDown() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Button button = (Button) activity.findViewById(R.id.mian_ramdom_code);
		// With an empty number the refusal toast appears at once, before any request.
		button.performClick();
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());

		String mobile = newMobile();
		((EditText) activity.findViewById(R.id.login_mobile)).setText(mobile);
		button.performClick();
		waitUntil(() -> "密码发送成功".equals(ShadowToast.getTextOfLatestToast()));
		// The backend records the code it sent for each number, and that code must be six digits.
		assertTrue(backend.sentCode(mobile).matches("\\d{6}"));
		// Two seconds in, the button shows a waiting text and ignores clicks; after 62 seconds in
		// all it has its label back and is clickable again.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(button.getText().toString().startsWith("请稍等"));
		assertFalse(button.isClickable());
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertEquals("发送\n随机密码", button.getText().toString());
		assertTrue(button.isClickable());
	}

	@Test
	public void malformedNumberIsNotSentACode() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_mobile)).setText("12345");
		activity.findViewById(R.id.mian_ramdom_code).performClick();
		waitUntil(() -> "密码发送失败".equals(ShadowToast.getTextOfLatestToast()));
		// Clearing the toasts keeps the second wait from being met by the first failure toast.
		ShadowToast.reset();
		((EditText) activity.findViewById(R.id.login_mobile)).setText("139 0000 0000");
		activity.findViewById(R.id.mian_ramdom_code).performClick();
		waitUntil(() -> "密码发送失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Builds a new login screen, fills in the number and code and presses login; the caller checks
	 * the toast or what happens next.
	 */
	private static LoginActivity loginWith(String mobile, String code) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_mobile)).setText(mobile);
		((EditText) activity.findViewById(R.id.login_code)).setText(code);
		activity.findViewById(R.id.loginBtn).performClick();
		return activity;
	}

	@Test
	public void loginChecksFieldsAndCode() {
		// An empty number or code is refused locally with an immediate toast; a wrong code and a
		// spaced number need the backend, so those toasts are awaited.
		loginWith("", "123456");
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		loginWith(newMobile(), "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		loginWith(newMobile(), "000000");
		waitUntil(() -> "验证失败！".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
		loginWith("139 0000 0000", "000000");
		waitUntil(() -> "验证失败！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void rightCodeSavesTokenAndOpensMainScreen() {
		String mobile = newMobile();
		LoginActivity asking = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) asking.findViewById(R.id.login_mobile)).setText(mobile);
		asking.findViewById(R.id.mian_ramdom_code).performClick();
		// The code is read only once the backend has recorded sending it, so the login below uses
		// the real code.
		waitUntil(() -> backend.sentCode(mobile) != null);

		LoginActivity activity = loginWith(mobile, backend.sentCode(mobile));
		waitUntil(() -> activity.isFinishing());
		assertEquals(MonocerusMainActivity.class.getName(), started(activity));
		String saved = app().getSharedPreferences("USER", Context.MODE_PRIVATE).getString("TOKEN", null);
		// The saved token decodes to the number and a 32-character part joined by &, and
		// FinalLogin hands out the saved value with token= in front.
		String[] parts = new String(Base64.decode(saved, Base64.DEFAULT)).split("&");
		assertEquals(mobile, parts[0]);
		assertEquals(32, parts[1].length());
		assertEquals("token=" + saved, FinalLogin.getTokenString());
	}
}
