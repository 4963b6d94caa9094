/*
 * Checks TimeTextView's remaining-time countdown, both by stepping ComputeTime by hand and by
 * letting start() run it until it stops. Also checks AdvertisementShow's looping pager, which adds
 * a copy at each edge, jumps from those copies to the matching real page, and turns that page's
 * dot red.
 */
package com.valdaren.wifimarketing.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.valdaren.wifimarketing.AppTest;
import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.entity.ImageEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The Wi-Fi page's remaining-time countdown and the banner's edge pages and dots. */
public class CountdownAndBannerTest extends AppTest {

	private static String left(TimeTextView view) {
		// Reads the day, hour and minute fields directly instead of parsing the displayed text.
		return view.mday + "d" + view.mhour + "h" + view.mmin + "m";
	}

	@Test
	public void countdownTakesAMinuteAcrossHoursAndDays() {
		TimeTextView view = new TimeTextView(app());
		// 90061 = 86400 (a day) + 3600 (an hour) + 60 (a minute) + 1, so the spare second does not
		// show. Each ComputeTime then removes one minute, borrowing from the hours.
		view.setTimes(90061);
		assertEquals("1d1h1m", left(view));
		view.ComputeTime();
		assertEquals("1d1h0m", left(view));
		view.ComputeTime();
		assertEquals("1d0h59m", left(view));
		// Exactly one day; one tick borrows across both days and hours, giving 0d23h59m.
		view.setTimes(86400);
		view.ComputeTime();
		assertEquals("0d23h59m", left(view));
		view.setTimes(60);
		view.setRun(true);
		view.ComputeTime();
		assertEquals("0d0h0m", left(view));
		assertFalse(view.isRun());
		// Thirty seconds is under a minute, so the countdown already shows zero, and the tick
		// stops the run instead of going below zero.
		view.setTimes(30);
		view.setRun(true);
		view.ComputeTime();
		assertEquals("0d0h0m", left(view));
		assertFalse(view.isRun());
	}

	@Test
	public void countdownStopsAtZeroAndStartsAgain() {
		TimeTextView view = new TimeTextView(app());
		TextView shown = (TextView) view.findViewById(R.id.vDay);
		view.setTimes(60);
		view.start();
		// Waits for the running countdown to reach zero and stop by itself.
		waitUntil(() -> !view.isRun());
		assertEquals("剩余时长:00天00时00分", shown.getText().toString());
		view.setTimes(180);
		// Starting again after a stop must tick: with 180 seconds, the shown text has to reach 02
		// minutes.
		view.start();
		waitUntil(() -> shown.getText().toString().equals("剩余时长:00天00时02分"));
		assertTrue(view.isRun());
	}

	private static int dot(AdvertisementShow banner, int pin) {
		return shadowOf(banner.findViewById(pin).getBackground()).getCreatedFromResId();
	}

	@Test
	public void bannerJumpsFromItsEdgeCopiesAndMovesTheDot() {
		AdvertisementShow banner = new AdvertisementShow(app());
		ImageEntity entity = new ImageEntity();
		List<ImageEntity.Urls> urls = new ArrayList<ImageEntity.Urls>();
		for (int i = 0; i < 2; i++) {
			ImageEntity.Urls url = entity.new Urls();
			url.url = backend.url() + "/banner/" + (i + 1) + ".png";
			urls.add(url);
		}
		banner.setImage(urls);
		// Two images make four pages: the two real pages plus a copy at each edge.
		assertEquals(4, banner.mViewPager.getAdapter().getCount());
		// Only the dots for the two images stay visible.
		assertEquals(View.VISIBLE, banner.findViewById(R.id.pin1).getVisibility());
		assertEquals(View.GONE, banner.findViewById(R.id.pin2).getVisibility());
		assertEquals(View.GONE, banner.findViewById(R.id.pin4).getVisibility());

		// Page 0 is the copy of the last image, so the pager lands on its real page 2 and the
		// second dot turns red.
		banner.mViewPager.setCurrentItem(0, false);
		assertEquals(2, banner.mViewPager.getCurrentItem());
		assertEquals(R.drawable.pic_point_red, dot(banner, R.id.pin1));
		assertEquals(R.drawable.pic_point, dot(banner, R.id.pin0));
		// Page 3 is the copy of the first image, so the pager lands on page 1, the first dot turns
		// red, and mCurrentPage becomes 0.
		banner.mViewPager.setCurrentItem(3, false);
		assertEquals(1, banner.mViewPager.getCurrentItem());
		assertEquals(R.drawable.pic_point_red, dot(banner, R.id.pin0));
		assertEquals(R.drawable.pic_point, dot(banner, R.id.pin1));
		assertTrue(banner.mCurrentPage == 0);
	}
}
