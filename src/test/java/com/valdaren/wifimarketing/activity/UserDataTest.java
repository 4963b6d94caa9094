/*
 * Tests the profile screen: its drop-down pickers, the check that every field is filled, storing
 * through the backend, and loading again. openProfile waits until the age field has text before
 * returning. submit waits for a new toast and returns its text. Each step therefore checks the
 * screen's own answer rather than waiting a fixed time.
 */
package com.valdaren.wifimarketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdaren.wifimarketing.AppTest;
import com.valdaren.wifimarketing.MeTest;
import com.valdaren.wifimarketing.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The profile. */
public class UserDataTest extends AppTest {

	private static UserDataActivity openProfile(MonocerusMainActivity main) {
		UserDataActivity profile = open(main, R.id.me_userdata_layout);
		EditText age = (EditText) profile.findViewById(R.id.et_age);
		waitUntil(() -> age.getText().length() > 0);
		return profile;
	}

	/** Opens the picker under the field and taps its row pos. */
	private static void pick(UserDataActivity profile, int field, int arrow, int pos) {
		profile.findViewById(field).performClick();
		// The picker is a PopupWindow, so it is found through the application's shadow rather than
		// among the activity's views.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The arrow beside the field points up while the list is open and down again once a row is
		// chosen.
		assertEquals(R.drawable.spinner_arrow_up, arrowOf(profile, arrow));
		ListView list = (ListView) popup.getContentView().findViewById(R.id.spiner_list);
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		assertEquals(R.drawable.spinner_arrow_down, arrowOf(profile, arrow));
	}

	private static int arrowOf(UserDataActivity profile, int arrow) {
		return shadowOf(((ImageView) profile.findViewById(arrow)).getBackground()).getCreatedFromResId();
	}

	private static String text(UserDataActivity profile, int id) {
		return ((TextView) profile.findViewById(id)).getText().toString();
	}

	private static String submit(UserDataActivity profile) {
		int shown = ShadowToast.shownToastCount();
		profile.findViewById(R.id.bt_submit).performClick();
		waitUntil(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void profileIsCheckedStoredAndLoaded() {
		login();
		MonocerusMainActivity main = MeTest.openMe();
		UserDataActivity profile = openProfile(main);
		assertEquals("未设置", text(profile, R.id.tv_sex));

		String[] likes = app().getResources().getStringArray(R.array.like);
		String[] types = app().getResources().getStringArray(R.array.type);
		pick(profile, R.id.tv_sex, R.id.im_sex, 1);
		pick(profile, R.id.tv_like, R.id.im_like, 2);
		pick(profile, R.id.tv_type, R.id.im_type, 0);
		assertEquals("女", text(profile, R.id.tv_sex));
		assertEquals(likes[2], text(profile, R.id.tv_like));
		assertEquals(types[0], text(profile, R.id.tv_type));
		((EditText) profile.findViewById(R.id.et_age)).setText("25");

		// Each field in turn is emptied, submit must name that field, and the value is put back
		// before the next one, so every message is checked with all other fields filled.
		int[] fields = { R.id.et_name, R.id.tv_sex, R.id.et_age, R.id.et_occupation, R.id.tv_like, R.id.tv_type };
		String[] why = { "请先填写您的姓名", "请先选择您的性别", "请先填写您的年龄", "请先填写您的职业",
				"请先选择您在上网的时候最喜欢的事", "请先选择您喜欢的游戏类型" };
		String[] values = { "张三", "女", "25", "教师", likes[2], types[0] };
		for (int i = 0; i < fields.length; i++) {
			((TextView) profile.findViewById(fields[i])).setText("");
			assertEquals(why[i], submit(profile));
			((TextView) profile.findViewById(fields[i])).setText(values[i]);
		}
		assertEquals("更新成功", submit(profile));
		String stored = call("/getuserinfo");
		// Sex row 1 is stored as 2, and row 0, picked further down, is stored as 1.
		assertTrue(stored, stored.contains("\"name\":\"张三\"") && stored.contains("\"sex\":2")
				&& stored.contains("\"age\":25") && stored.contains("\"job\":\"教师\""));

		UserDataActivity again = openProfile(main);
		assertEquals("张三", text(again, R.id.et_name));
		assertEquals("女", text(again, R.id.tv_sex));
		// Submitting the loaded values unchanged is refused as making no change.
		assertEquals("您没做任何修改", submit(again));
		pick(again, R.id.tv_sex, R.id.im_sex, 0);
		assertEquals("更新成功", submit(again));
		assertTrue(call("/getuserinfo").contains("\"sex\":1"));
	}

	@Test
	public void unsetSexStaysUnsetAndTextGoesOutWhole() {
		login();
		MonocerusMainActivity main = MeTest.openMe();
		UserDataActivity profile = openProfile(main);
		// Sex is never picked, so the profile goes out with it unset and must still show as unset
		// after reloading.
		pick(profile, R.id.tv_like, R.id.im_like, 0);
		pick(profile, R.id.tv_type, R.id.im_type, 0);
		((EditText) profile.findViewById(R.id.et_name)).setText("张三");
		((EditText) profile.findViewById(R.id.et_age)).setText("30");
		((EditText) profile.findViewById(R.id.et_occupation)).setText("R&D");
		assertEquals("更新成功", submit(profile));

		UserDataActivity again = openProfile(main);
		assertEquals("未设置", text(again, R.id.tv_sex));
		assertEquals("R&D", text(again, R.id.et_occupation));
	}
}
