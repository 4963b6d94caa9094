package com.valdaren.wifimarketing.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valdaren.wifimarketing.AppTest;
import com.valdaren.wifimarketing.MeTest;
import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.activity.MonocerusMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The me page's totals from a user data reply. */
public class MeFragmentTest extends AppTest {

	@Test
	public void todayFieldShowsTheGainOfToday() {
		login();
		MonocerusMainActivity main = MeTest.openMe();
		// The page asks twice (on create and on start); both replies are in before this one.
		waitUntil(() -> log().split("用户资料", -1).length > 2);
		ShadowLooper.idleMainLooper();
		MeFragment.getInstance().setUserData("{\"code\":0,\"gold\":500,\"todaygain\":300,\"total_exchange\":2000}");
		assertEquals("500", ((TextView) main.findViewById(R.id.me_editext_from_total)).getText().toString());
		assertEquals("2000", ((TextView) main.findViewById(R.id.me_editext_from_hasExchange)).getText().toString());
		assertEquals("300", ((TextView) main.findViewById(R.id.me_editext_ToDity)).getText().toString());
	}
}
