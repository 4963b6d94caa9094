/*
 * Drives the exchange tab of MonocerusMainActivity under Robolectric. In the first test, the user
 * earns gold through backend calls, picks a Wi-Fi duration, confirms it in a dialog, and then the
 * shown balance and the remaining time change. In the second test, gold is set directly through
 * ExchangeFragment.setUserData, and durations costing more than that balance are refused with a
 * toast while the earlier choice stays checked.
 */
package com.valdaren.wifimarketing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdaren.wifimarketing.AppTest;
import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.activity.MonocerusMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The exchange page. */
public class ExchangeTest extends AppTest {
	private static final String TOO_LITTLE = "您当前金币不足,请前往wifi页面赚取金币";

	private static MonocerusMainActivity openExchange() {
		MonocerusMainActivity main = openMain();
		main.findViewById(R.id.main_tab_exchange).performClick();
		// Idling the main looper runs the work posted by the tab click, so the exchange page's
		// views are in place before the caller looks them up.
		ShadowLooper.idleMainLooper();
		return main;
	}

	private static int mark(MonocerusMainActivity main, int id) {
		// Gives the drawable resource the indicator's background was created from, which tells a
		// checked option from an unchecked one.
		return shadowOf(((ImageView) main.findViewById(id)).getBackground()).getCreatedFromResId();
	}

	@Test
	public void choiceIsConfirmedAndExchanged() {
		login();
		call("/signin?type=1");
		call("/committask?&taskid=1");
		MonocerusMainActivity main = openExchange();
		TextView gold = (TextView) main.findViewById(R.id.flow_user_gold_tv);
		// With BackendServer's SIGN_GOLD of 1500 and TASK_GOLD of 1000, the sign-in and one task
		// make 2500 gold.
		waitUntil(() -> gold.getText().toString().equals("2500"));

		main.findViewById(R.id.flow_ok_tv).performClick();
		assertEquals("请先选择您需要兑换的流量时长", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.flow_1d_iv).performClick();
		// At 2500 gold the one-day option is refused, and nothing is selected.
		assertEquals(TOO_LITTLE, ShadowToast.getTextOfLatestToast());

		main.findViewById(R.id.flow_1h_iv).performClick();
		assertEquals(R.drawable.list_btn_check, mark(main, R.id.flow_1h_select_iv));
		assertEquals(R.drawable.list_btn_uncheck, mark(main, R.id.flow_1d_select_iv));
		main.findViewById(R.id.flow_ok_tv).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认兑换1小时流量？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// 500 is 2500 minus the 2000 that one hour costs.
		waitUntil(() -> gold.getText().toString().equals("500"));
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		String data = call("/getuserdata");
		int remaining = Integer.parseInt(data.replaceAll(".*\"remaintime\":(\\d+).*", "$1"));
		// One hour is 3600 seconds; the lower bound allows for the seconds that pass between the
		// exchange and this query.
		assertTrue(remaining > 3500 && remaining <= 3600);
		// With only 500 gold left, a second one-hour exchange is refused by the backend itself.
		assertTrue(call("/exchangeflow?type=1").contains("金币不足"));
	}

	@Test
	public void optionsAboveTheBalanceAreRefused() {
		login();
		MonocerusMainActivity main = openExchange();
		// Setting the reply directly fixes the balance at exactly 10000, which is enough for one
		// day and for none of the longer options.
		ExchangeFragment.getInstance().setUserData("{\"code\":0,\"gold\":10000}");
		main.findViewById(R.id.flow_1d_iv).performClick();
		assertEquals(R.drawable.list_btn_check, mark(main, R.id.flow_1d_select_iv));
		int[] dearer = { R.id.flow_2d_iv, R.id.flow_5d_iv, R.id.flow_7d_iv, R.id.flow_15d_iv };
		for (int id : dearer) {
			// Clearing the toasts first makes each assertion see a toast raised by this click.
			ShadowToast.reset();
			main.findViewById(id).performClick();
			assertEquals(TOO_LITTLE, ShadowToast.getTextOfLatestToast());
		}
		// The refused clicks must leave the one-day choice selected.
		assertEquals(R.drawable.list_btn_check, mark(main, R.id.flow_1d_select_iv));
		// 105000 covers fifteen days, so the selection moves there and the one-day mark is
		// cleared.
		ExchangeFragment.getInstance().setUserData("{\"code\":0,\"gold\":105000}");
		main.findViewById(R.id.flow_15d_iv).performClick();
		assertEquals(R.drawable.list_btn_check, mark(main, R.id.flow_15d_select_iv));
		assertEquals(R.drawable.list_btn_uncheck, mark(main, R.id.flow_1d_select_iv));
	}
}
