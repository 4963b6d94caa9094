/*
 * Tests the sign-in screen: the daily sign-in that pays 1500 once a day, the cumulative reward,
 * the shortcut to the exchange tab, and the milestone marks drawn from a day count.
 */
package com.valdaren.wifimarketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdaren.wifimarketing.AppTest;
import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.fragment.ExchangeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sign-in. */
public class SignTest extends AppTest {

	@Test
	public void dailySignPaysOnceAndCumulativeAsksTheBackend() {
		login();
		SignActivity sign = open(openMain(), R.id.wifi_tv_sign);
		TextView tips = (TextView) sign.findViewById(R.id.tv_tips);
		waitUntil(() -> tips.getText().toString().equals("每日签到可获得1500金币,当前累计签到0天"));

		// The first tap pays 1500 and raises the count from 0 to 1, and the backend's gold must
		// match.
		sign.findViewById(R.id.tv_rilingfang).performClick();
		waitUntil(() -> tips.getText().toString().equals("每日签到可获得1500金币,当前累计签到1天"));
		assertEquals("签到成功,获得1500金币", ShadowToast.getTextOfLatestToast());
		assertTrue(call("/getuserdata").contains("\"gold\":1500"));

		// A second tap on the same day is refused.
		sign.findViewById(R.id.tv_rilingfang).performClick();
		waitUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
		// With one day signed in, the cumulative reward needs at least 2 and is refused.
		sign.findViewById(R.id.tv_leiji).performClick();
		waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("累计签到不足2天"));
	}

	@Test
	public void exchangeGoldForTimeShowsTheExchangeTab() {
		login();
		MonocerusMainActivity main = openMain();
		main.findViewById(R.id.wifi_tv_sign).performClick();
		Intent request = shadowOf(main).getNextStartedActivity();
		// The sign screen is built from the intent the main screen sent, so its result can be fed
		// back with receiveResult as if it had returned; that result must switch the main screen
		// to the exchange fragment.
		SignActivity sign = Robolectric.buildActivity(SignActivity.class, request).setup().get();
		sign.findViewById(R.id.tv_exchange_gold_time).performClick();
		assertTrue(sign.isFinishing());
		shadowOf(main).receiveResult(request, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
		ShadowLooper.idleMainLooper();
		assertSame(ExchangeFragment.getInstance(), main.getSupportFragmentManager().findFragmentById(R.id.main_content));
	}

	private static boolean marked(SignActivity sign, int id) {
		ImageView mark = (ImageView) sign.findViewById(id);
		return mark.getBackground() != null
				&& shadowOf(mark.getBackground()).getCreatedFromResId() == R.drawable.add_magic;
	}

	@Test
	public void milestoneMarksFollowTheDays() {
		int[] milestones = { 2, 5, 10, 15, 30, 60, 80, 100, 200 };
		int[] ids = { R.id.iv_2_days, R.id.iv_5_days, R.id.iv_10_days, R.id.iv_15_days, R.id.iv_30_days,
				R.id.iv_60_days, R.id.iv_80_days, R.id.iv_100_days, R.id.iv_200_days };
		// The counts sit below, on and between milestones, including 199 and 200 on either side of
		// the last one.
		for (int days : new int[] { 1, 2, 4, 37, 199, 200 }) {
			SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
			// getSignInfo is given backend-style JSON directly, so no backend call is needed; a
			// milestone is marked exactly when it is at most the day count, for example 37 days
			// marks 2, 5, 10, 15 and 30 but not 60.
			sign.getSignInfo("{\"code\":0,\"signindays\":" + days + "}");
			for (int i = 0; i < milestones.length; i++) {
				assertEquals(days + " days, milestone " + milestones[i], milestones[i] <= days, marked(sign, ids[i]));
			}
		}
	}
}
