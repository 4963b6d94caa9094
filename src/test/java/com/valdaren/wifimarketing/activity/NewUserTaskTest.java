/*
 * Tests the new-user task list: each step pays once through the backend, and the marks on the list
 * follow what has been done. marks reads the five mark images in step order into a string of 1 for
 * done, 0 for not done and ? for anything else, so the whole list is compared with one string.
 */
package com.valdaren.wifimarketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.valdaren.wifimarketing.AppTest;
import com.valdaren.wifimarketing.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The new-user tasks. */
public class NewUserTaskTest extends AppTest {
	private static final int[] MARKS = { R.id.iv_user_backgo_task, R.id.iv_get_free_task, R.id.iv_user_data_task,
			R.id.iv_down_app_task, R.id.iv_exchange_task };

	private static String marks(NewUserTaskActivity tasks) {
		StringBuilder done = new StringBuilder();
		for (int id : MARKS) {
			ImageView mark = (ImageView) tasks.findViewById(id);
			// A missing background counts as 0 here, which matches neither drawable and so shows
			// as ?.
			int drawable = mark.getBackground() == null ? 0 : shadowOf(mark.getBackground()).getCreatedFromResId();
			done.append(drawable == R.drawable.add_magic ? '1' : drawable == R.drawable.task_tick ? '0' : '?');
		}
		return done.toString();
	}

	private static void tap(NewUserTaskActivity tasks, int id, String expected) {
		// Counting toasts instead of reading the latest text lets a repeat of the same message
		// still count as new.
		int shown = ShadowToast.shownToastCount();
		tasks.findViewById(id).performClick();
		waitUntil(() -> ShadowToast.shownToastCount() > shown);
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stepsReportThemselvesOnceAndMarksFollow() {
		login();
		MonocerusMainActivity main = openMain();
		NewUserTaskActivity tasks = open(main, R.id.psivNewUser);
		waitUntil(() -> marks(tasks).equals("00000"));

		// Step two is skipped here, so reopening must show 10111: steps one, three, four and five
		// done.
		tap(tasks, R.id.new_user_task_new_user_back, "任务完成,获得1000金币");
		tap(tasks, R.id.new_user_task_new_user_back, "该任务已完成");
		tap(tasks, R.id.new_user_task_user_data, "任务完成,获得1000金币");
		tap(tasks, R.id.new_user_task_down_task, "任务完成,获得1000金币");
		tap(tasks, R.id.new_user_task_exchange_1days, "任务完成,获得1000金币");

		NewUserTaskActivity again = open(main, R.id.psivNewUser);
		waitUntil(() -> marks(again).equals("10111"));
	}

	@Test
	public void stepTwoGuideReportsAndClosesOnSuccess() {
		login();
		NewUserTaskActivity tasks = open(openMain(), R.id.psivNewUser);
		// Step two is finished from its guide screen, which closes only when the backend accepts
		// the step; the repeat below leaves it open.
		HowToGetBackActivity guide = open(tasks, R.id.iv_how_to_get_back_task);
		guide.findViewById(R.id.getGiftBtn).performClick();
		waitUntil(() -> guide.isFinishing());
		assertEquals("任务完成,获得1000金币", ShadowToast.getTextOfLatestToast());

		HowToGetBackActivity second = open(tasks, R.id.iv_how_to_get_back_task);
		second.findViewById(R.id.getGiftBtn).performClick();
		waitUntil(() -> "该任务已完成".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(second.isFinishing());
		// The backend's task string has 1 only at the second position, because only step two was
		// done.
		assertTrue(call("/getuserdata").contains("\"task\":\"01000\""));
	}

	@Test
	public void noAnswerFromTheBackendIsSaid() {
		login();
		MonocerusMainActivity main = openMain();
		String url = LoginActivity.loginUrl;
		// A backend that is started and then stopped gives an address with nothing behind it;
		// loginUrl is static, so it is restored in finally.
		BackendServer gone = newBackend(1);
		gone.stop();
		LoginActivity.loginUrl = gone.url();
		try {
			open(main, R.id.psivNewUser);
			waitUntil(() -> "服务器无响应".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			LoginActivity.loginUrl = url;
		}
	}
}
