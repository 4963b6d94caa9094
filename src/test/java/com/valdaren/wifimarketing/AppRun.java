/*
 * Drives the app under Robolectric and prints the visible text of the screen it ends on.
 * fromLoading starts the loading screen, then repeatedly idles the main looper and builds
 * whichever activity the current screen started. It stops after 100 quiet rounds of about 20 ms
 * each. fromMain prints the main screen before and after one second of looper time. print walks
 * the view tree through collect, which gathers the text of each visible TextView in brackets.
 */
package com.valdaren.wifimarketing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valdaren.wifimarketing.activity.LoadingActivity;
import com.valdaren.wifimarketing.activity.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as the launcher does and prints the screen it reaches (README).
 * Not part of the test run: it needs -Dwifimarketing.server pointing at a running backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

	private static void print(String title, View root) {
		StringBuilder words = new StringBuilder();
		collect(root, words);
		System.out.println("SCREEN " + title + ":" + words);
	}

	private static void collect(View view, StringBuilder words) {
		// Skipping a view that is not visible also skips its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Newlines become spaces so each screen prints on one line, for example "SCREEN
			// MainActivity: [a] [b c]".
			words.append(" [").append(((TextView) view).getText().toString().replace('\n', ' ')).append(']');
		}
		if (view instanceof ViewFlipper) {
			// Only the flipper's current child is walked, so its other pages add no text even when
			// they are marked visible.
			collect(((ViewFlipper) view).getCurrentView(), words);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), words);
			}
		}
	}

	/** Follows the screens the app starts until none starts for two seconds. */
	@Test
	public void fromLoading() throws Exception {
		if (System.getProperty("wifimarketing.server", "").isEmpty()) {
			throw new IllegalStateException("run with -Dwifimarketing.server=<the backend's address>");
		}
		Activity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// quiet resets to 0 whenever a new screen starts, so the loop ends only after 100 rounds
		// in a row (at least 2 s of sleep) in which no screen starts.
		for (int quiet = 0; quiet < 100; quiet++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				// The started class is loaded by name and built with the intent itself, so the
				// intent's extras reach the new screen.
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				screen = Robolectric.buildActivity(type, next).setup().get();
				quiet = 0;
			}
			Thread.sleep(20);
		}
		print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
	}

	@Test
	public void fromMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		print("MainActivity", main.getWindow().getDecorView());
		// Idling one second of looper time lets delayed posts run before the second print.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		print("MainActivity after 1 s", main.getWindow().getDecorView());
	}
}
