package com.valdaren.wifimarketing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valdaren.wifimarketing.activity.FinalLogin;
import com.valdaren.wifimarketing.activity.LoadingActivity;
import com.valdaren.wifimarketing.activity.LoginActivity;
import com.valdaren.wifimarketing.activity.MonocerusMainActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/**
 * Runs the app under Robolectric against one backend replacement on a free port of this machine,
 * which the URL setting points at before any app class reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static final BackendServer backend = newBackend(1);
	private static final AtomicLong mobiles = new AtomicLong(System.nanoTime() % 100000000L);

	static {
		System.setProperty("wifimarketing.server", backend.url());
	}

	/** A running backend replacement on a free port, answering versions from minVersion on. */
	protected static BackendServer newBackend(int minVersion) {
		try {
			BackendServer server = new BackendServer(0, minVersion);
			server.start();
			return server;
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** A fresh process: the app's singletons start empty. */
	@Before
	public void freshSingletons() throws Exception {
		String[][] singletons = { { "fragment.WifiFragment", "mWifiFragment" },
				{ "fragment.ExchangeFragment", "mExchangeFragment" }, { "fragment.MeFragment", "meFragment" },
				{ "entity.ViewManager", "_instance" }, { "entity.PageLogin", "_instance" },
				{ "entity.MainFrame", "_instance" }, { "entity.PageFirst", "_instance" },
				{ "entity.PageSecond", "_instance" }, { "entity.PageThree", "_instance" },
				{ "entity.SigninEveryday", "_instance" } };
		for (String[] s : singletons) {
			Field field = Class.forName("com.valdaren.wifimarketing." + s[0]).getDeclaredField(s[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	protected static String newMobile() {
		return String.format("139%08d", mobiles.incrementAndGet() % 100000000L);
	}

	/** Runs the main looper until the condition holds, while replies come in on other threads. */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Starts the app and logs in through the login screen as a user does; returns the mobile. */
	protected static String login() {
		String mobile = newMobile();
		Robolectric.buildActivity(LoadingActivity.class).setup();
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_mobile)).setText(mobile);
		activity.findViewById(R.id.mian_ramdom_code).performClick();
		waitUntil(() -> backend.sentCode(mobile) != null);
		((EditText) activity.findViewById(R.id.login_code)).setText(backend.sentCode(mobile));
		activity.findViewById(R.id.loginBtn).performClick();
		waitUntil(() -> activity.isFinishing());
		FinalLogin.initConfigUserString(app());
		return mobile;
	}

	protected static MonocerusMainActivity openMain() {
		MonocerusMainActivity main = Robolectric.buildActivity(MonocerusMainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		return main;
	}

	/** Taps the view and brings up the screen it starts, as the host does. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T activity = Robolectric.buildActivity(type, intent).setup().get();
			ShadowLooper.idleMainLooper();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Everything logged so far, a line an entry: tag, then message. */
	protected static String log() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			log.append(item.tag).append(' ').append(item.msg).append('\n');
		}
		return log.toString();
	}

	/** What the backend answers the logged-in user on a path. */
	protected static String call(String path) {
		String url = backend.url() + path + (path.contains("?") ? "&" : "?") + FinalLogin.getTokenString();
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
