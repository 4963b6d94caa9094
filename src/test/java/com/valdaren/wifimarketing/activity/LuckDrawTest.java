/*
 * Tests the lucky-draw screen: a real draw through the backend and, separately, how each prize
 * amount turns the wheel. GOLDS lists the amounts in sector order, so the amount at index i must
 * leave the wheel at i times 60 degrees. The wheel's RotateAnimation is read by reflection to find
 * that angle.
 */
package com.valdaren.wifimarketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdaren.wifimarketing.AppTest;
import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.entity.AwardRandomEntity;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The lucky draw. */
public class LuckDrawTest extends AppTest {
	/**
	 * Six sectors of 60 degrees each; for example 10000, at index 2, must rest at 120 degrees.
	 */
	private static final int[] GOLDS = { 500, 200, 10000, 5000, 2000, 1000 };

	/** Where the wheel comes to rest, in degrees. */
	private static int restingAngle(ImageView wheel) {
		try {
			Field to = RotateAnimation.class.getDeclaredField("mToDegrees");
			to.setAccessible(true);
			// mToDegrees is a private field of RotateAnimation; rounding and taking the result
			// modulo 360 drops any whole turns, so 840 gives 120.
			return Math.round((Float) to.get(wheel.getAnimation())) % 360;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void drawTurnsTheWheelToTheWonSectorUntilNoneLeft() {
		login();
		call("/signin?type=1");
		LuckDrawActivity draw = open(openMain(), R.id.wifi_tv_lucky);
		TextView times = (TextView) draw.findViewById(R.id.remaintimes);
		TextView gold = (TextView) draw.findViewById(R.id.localgold);
		// After sign-in the account holds 1500 gold and has one draw left.
		waitUntil(() -> times.getText().toString().equals("剩余 1 次") && gold.getText().toString().equals("当前金币:1500"));

		ImageView wheel = (ImageView) draw.findViewById(R.id.luckDraw);
		draw.findViewById(R.id.startLuckDraw).performClick();
		waitUntil(() -> wheel.getAnimation() != null);
		// Five seconds of looper time let the spin finish and the prize toast appear.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		int won = Integer.parseInt(ShadowToast.getTextOfLatestToast().replace("金币", ""));
		assertEquals("当前金币:" + (1500 + won), gold.getText().toString());
		assertEquals("剩余 0 次", times.getText().toString());
		assertTrue(call("/getuserdata").contains("\"gold\":" + (1500 + won)));
		int sector = java.util.Arrays.stream(GOLDS).boxed().collect(java.util.stream.Collectors.toList()).indexOf(won);
		assertEquals(sector * 60, restingAngle(wheel));

		// A second draw with none left must show the used-up toast and leave the same animation on
		// the wheel, so the wheel does not spin again.
		Animation spun = wheel.getAnimation();
		draw.findViewById(R.id.startLuckDraw).performClick();
		waitUntil(() -> "今日抽奖次数已用完".equals(ShadowToast.getTextOfLatestToast()));
		assertSame(spun, wheel.getAnimation());
	}

	@Test
	public void eachAmountHasItsSector() {
		LuckDrawActivity draw = Robolectric.buildActivity(LuckDrawActivity.class).setup().get();
		ImageView wheel = (ImageView) draw.findViewById(R.id.luckDraw);
		for (int i = 0; i < GOLDS.length; i++) {
			AwardRandomEntity won = new AwardRandomEntity();
			won.gold = GOLDS[i];
			draw.doAwardView(won);
			ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
			assertEquals(GOLDS[i] + "金币", ShadowToast.getTextOfLatestToast());
			assertEquals(i * 60, restingAngle(wheel));
		}
		AwardRandomEntity unknown = new AwardRandomEntity();
		// 300 is not in GOLDS, so the screen must report a failed draw.
		unknown.gold = 300;
		draw.doAwardView(unknown);
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals("抽奖失败", ShadowToast.getTextOfLatestToast());
	}
}
