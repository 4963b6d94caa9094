/*
 * Drives the me tab of the main screen against the test backend: the gold totals and remaining
 * time, logout, the exchange record and feedback. Each test first logs in and uses backend calls
 * to give the account gold and exchanges, then opens the tab through openMe, which other test
 * classes also use. Views are read through their ids, and results that need the backend are
 * awaited with waitUntil rather than asserted at once.
 */
package com.valdaren.wifimarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valdaren.wifimarketing.activity.ExchangeRecodeAcitity;
import com.valdaren.wifimarketing.activity.FeedMsgActivity;
import com.valdaren.wifimarketing.activity.LoginActivity;
import com.valdaren.wifimarketing.activity.MonocerusMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The me page, the exchange record and feedback. */
public class MeTest extends AppTest {

	/**
	 * Clicks the me tab on a fresh main screen, then runs the main looper so the tab switch has
	 * taken effect before the caller looks up the tab's views.
	 */
	public static MonocerusMainActivity openMe() {
		MonocerusMainActivity main = openMain();
		main.findViewById(R.id.main_tab_me).performClick();
		ShadowLooper.idleMainLooper();
		return main;
	}

	private static String text(MonocerusMainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTotalsAndTimeThenLogsOut() {
		login();
		// Sign-in pays 1500 and the task pays 1000, so 2500 is earned in all; the exchange spends
		// 2000, which leaves the 500, 2000 and 2500 asserted below.
		call("/signin?type=1");
		call("/committask?&taskid=1");
		call("/exchangeflow?type=1");
		MonocerusMainActivity main = openMe();
		waitUntil(() -> text(main, R.id.me_editext_from_total).equals("500"));
		assertEquals("2000", text(main, R.id.me_editext_from_hasExchange));
		assertEquals("2500", text(main, R.id.me_editext_ToDity));
		// The remaining-time text lives inside the me_tv_time view, so vDay is looked up under
		// that view rather than on the activity.
		TextView time = (TextView) main.findViewById(R.id.me_tv_time).findViewById(R.id.vDay);
		waitUntil(() -> time.getText().toString().equals("剩余时长:00天00时58分"));

		main.findViewById(R.id.me_textView_exit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出当前账号？", shadowOf(dialog).getMessage().toString());
		// Confirming must clear the saved token, start the login screen and finish the main
		// screen.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(app().getSharedPreferences("USER", Context.MODE_PRIVATE).getString("TOKEN", null));
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void recordListsTheExchangesMade() {
		login();
		// Sign-in's 1500 plus three tasks at 1000 gives 4500, enough for two exchanges at 2000
		// each, so the record must hold 2 rows.
		call("/signin?type=1");
		call("/committask?&taskid=1");
		call("/committask?&taskid=3");
		call("/committask?&taskid=4");
		call("/exchangeflow?type=1");
		call("/exchangeflow?type=1");
		ExchangeRecodeAcitity recode = open(openMe(), R.id.me_exchange_recode);
		ListView list = (ListView) recode.findViewById(R.id.recode_list);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		TextView what = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.recode_what);
		assertEquals("2000金币兑换1小时流量", what.getText().toString());
	}

	@Test
	public void feedbackIsSentOnlyWithText() {
		login();
		FeedMsgActivity feed = open(openMe(), R.id.me_msg_feedback);
		// With the text empty, the refusal toast is shown at once and needs no wait; the thanks
		// toast after a real submit depends on the backend and is awaited.
		feed.findViewById(R.id.feed_msg_submit).performClick();
		assertEquals("请先填写您的意见", ShadowToast.getTextOfLatestToast());
		((EditText) feed.findViewById(R.id.feed_msg_text)).setText("网速很快");
		feed.findViewById(R.id.feed_msg_submit).performClick();
		waitUntil(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
	}
}
