/*
 * Checks the main screen against the backend from AppTest, and each test logs in a fresh user
 * first. The tests cover five areas: switching tabs (checking the shown fragment and the selected
 * tab), the Wi-Fi page's remaining time after setup calls, the banner's pages, dots and timed
 * turn, the connect button as Robolectric's WifiManager changes state, and each entry either
 * starting its screen or logging its offer-wall call.
 */
package com.valdaren.wifimarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdaren.wifimarketing.activity.LoginHandler;
import com.valdaren.wifimarketing.activity.LuckDrawActivity;
import com.valdaren.wifimarketing.activity.MonocerusMainActivity;
import com.valdaren.wifimarketing.activity.NewUserTaskActivity;
import com.valdaren.wifimarketing.activity.SignActivity;
import com.valdaren.wifimarketing.fragment.ExchangeFragment;
import com.valdaren.wifimarketing.fragment.MeFragment;
import com.valdaren.wifimarketing.fragment.WifiFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

/** The main screen's tabs and the Wi-Fi page. */
public class MainScreenTest extends AppTest {

	private static Object shown(MonocerusMainActivity main) {
		// Returns the fragment currently in main_content, where showTab puts it by replace.
		return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
	}

	@Test
	public void tabsShowTheirPages() {
		login();
		MonocerusMainActivity main = openMain();
		// The fragments are singletons, so identity with getInstance proves which tab's fragment
		// is shown.
		assertSame(WifiFragment.getInstance(), shown(main));
		assertTrue(main.findViewById(R.id.main_tab_wifi).isSelected());

		main.findViewById(R.id.main_tab_exchange).performClick();
		// A fragment transaction commit is asynchronous; idling the looper runs the pending
		// replace before the checks.
		ShadowLooper.idleMainLooper();
		assertSame(ExchangeFragment.getInstance(), shown(main));
		// Finding a view from the exchange page's layout proves that page's view was created and
		// attached.
		assertNotNull(main.findViewById(R.id.flow_ok_tv));
		assertTrue(main.findViewById(R.id.main_tab_exchange).isSelected());
		assertFalse(main.findViewById(R.id.main_tab_wifi).isSelected());

		main.findViewById(R.id.main_tab_me).performClick();
		ShadowLooper.idleMainLooper();
		assertSame(MeFragment.getInstance(), shown(main));
		assertNotNull(main.findViewById(R.id.me_textView_exit));
		assertTrue(main.findViewById(R.id.main_tab_me).isSelected());
	}

	@Test
	public void wifiPageCountsDownTheTimeBought() {
		login();
		// These three calls go straight to the backend with the user's token, outside the app's
		// screens, so the data is in place before the main screen opens.
		call("/signin?type=1");
		call("/committask?&taskid=1");
		call("/exchangeflow?type=1");
		MonocerusMainActivity main = openMain();
		TextView time = (TextView) main.findViewById(R.id.vDay);
		// waitUntil keeps idling the looper while the backend's reply arrives on another thread
		// and the page updates its text.
		waitUntil(() -> time.getText().toString().equals("剩余时长:00天00时58分"));
	}

	@Test
	public void bannerShowsTheBackendsPicturesAndCycles() {
		login();
		MonocerusMainActivity main = openMain();
		View banner = main.findViewById(R.id.wifi_adView_layout);
		ViewPager pager = (ViewPager) banner.findViewById(R.id.image_show);
		// three pictures: the pager holds them with a copy at each end, and two dots are hidden
		waitUntil(() -> pager.getAdapter().getCount() == 5);
		assertEquals(View.VISIBLE, banner.findViewById(R.id.pin2).getVisibility());
		assertEquals(View.GONE, banner.findViewById(R.id.pin3).getVisibility());
		assertEquals(View.GONE, banner.findViewById(R.id.pin4).getVisibility());
		ImageView first = (ImageView) pager.getChildAt(0);
		waitUntil(() -> first.getDrawable() != null);

		// Item 1 is the first real picture, since position 0 holds the copy of the last one.
		assertEquals(1, pager.getCurrentItem());
		// Three seconds of looper time run one timed turn. This moves the pager to item 2 and
		// lights pin1, while pin0 goes back to the plain point.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(R.drawable.pic_point_red,
				shadowOf(banner.findViewById(R.id.pin1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.pic_point,
				shadowOf(banner.findViewById(R.id.pin0).getBackground()).getCreatedFromResId());
	}

	@Test
	public void connectJoinsTheVenueNetwork() {
		login();
		MonocerusMainActivity main = openMain();
		View connect = main.findViewById(R.id.wifi_connect_layout);
		ImageView state = (ImageView) main.findViewById(R.id.wifi_connect_state);

		((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		// With Wi-Fi off, the tap leaves the button clickable and keeps the connectwifi image.
		connect.performClick();
		assertTrue(connect.isClickable());
		assertEquals(R.drawable.connectwifi, shadowOf(state.getDrawable()).getCreatedFromResId());

		WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		WifiInfo info = ShadowWifiInfo.newInstance();
		// The faked connection carries the SSID from LoginHandler.wifiSSID. After the next tap the
		// button is no longer clickable and shows notconnectwifi.
		shadowOf(info).setSSID(LoginHandler.wifiSSID);
		shadowOf(wifi).setConnectionInfo(info);
		connect.performClick();
		assertFalse(connect.isClickable());
		assertEquals(R.drawable.notconnectwifi, shadowOf(state.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void entriesOpenTheirScreensAndOfferWalls() {
		login();
		MonocerusMainActivity main = openMain();
		main.findViewById(R.id.wifi_tv_sign).performClick();
		// getNextStartedActivity consumes each intent, so every assertion sees only the start
		// caused by the tap just before it.
		assertEquals(SignActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.wifi_tv_lucky).performClick();
		assertEquals(LuckDrawActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.psivNewUser).performClick();
		assertEquals(NewUserTaskActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.psivYouMi).performClick();
		main.findViewById(R.id.psivDuoMeng).performClick();
		main.findViewById(R.id.psivBeiDuo).performClick();
		// The three offer-wall taps are checked through the lines they write to the Robolectric
		// log, not through started activities.
		assertTrue(log().contains("YoumiOffersStandIn showOffersWall"));
		assertTrue(log().contains("DowOffersStandIn show"));
		assertTrue(log().contains("BeiduoOffersStandIn showOfferWall"));
	}
}
