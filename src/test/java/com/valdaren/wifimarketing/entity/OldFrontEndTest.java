/*
 * Drives the older front end built on MainActivity. Its pages are children of a ViewFlipper, and
 * its main frame holds a three-page ViewPager with bottom tabs. start builds the activity and
 * keeps the flipper. startAndLogIn then runs one second of looper time to leave the loading page,
 * presses login and runs another second, which leaves the main frame showing. Tests then click
 * through the pages, and showing checks which page the flipper shows by looking for an id only in
 * its current child.
 */
package com.valdaren.wifimarketing.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valdaren.wifimarketing.AppTest;
import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The older front end started from MainActivity. */
public class OldFrontEndTest extends AppTest {
	/**
	 * Set by start and used by every helper, so each test must call start or startAndLogIn first.
	 */
	private MainActivity main;
	private ViewFlipper flipper;

	private void start() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The flipper is found by position: it is the first child of the layout's root view, which
		// is the first child of the content view.
		flipper = (ViewFlipper) ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	/** Starts MainActivity and goes from the loading page through login to the main frame. */
	private void startAndLogIn() {
		start();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		main.findViewById(R.id.btn_type_login_btn).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private boolean showing(int id) {
		return flipper.getCurrentView().findViewById(id) != null;
	}

	private ViewPager pager() {
		return (ViewPager) main.findViewById(R.id.vPager);
	}

	private void click(int id) {
		main.findViewById(id).performClick();
		// Runs queued main-looper work so the page change or update from the click is done before
		// the next check.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void startAsksShortcutLogsWifiStartsAdsAndLogsIn() {
		start();
		assertEquals(0, flipper.getDisplayedChild()); // the loading page
		boolean shortcut = false;
		// The launcher shortcut request must be among all the broadcasts sent since start.
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			shortcut |= "com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction());
		}
		assertTrue(shortcut);
		// A Wi-Fi enabled broadcast must be logged, and start-up must already have logged its ad
		// and offers set-up calls.
		main.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
		ShadowLooper.idleMainLooper();
		String log = log();
		assertTrue(log.contains("com.valdaren WIFI_STATE_ENABLED"));
		assertTrue(log.contains("YoumiAdManagerStandIn init"));
		assertTrue(log.contains("YoumiSpotManagerStandIn loadSpotAds"));
		assertTrue(log.contains("YoumiOffersStandIn onAppLaunch"));

		// After one second the loading page gives way to the login page; pressing login shows
		// flipper child 2 at once, and a second later the main frame.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(showing(R.id.btn_type_login_btn));
		main.findViewById(R.id.btn_type_login_btn).performClick();
		assertEquals(2, flipper.getDisplayedChild()); // the logging-in page
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(showing(R.id.vPager));
	}

	private int tabImage(int id) {
		return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void tabsSwitchThePagesAndTheirImagesFollow() {
		startAndLogIn();
		// Each tab click moves the pager to that tab's page and changes the tab images; the
		// expected images are checked after every click.
		assertEquals(3, pager().getAdapter().getCount());
		click(R.id.tab_wifi_gold);
		assertEquals(1, pager().getCurrentItem());
		assertEquals(R.drawable.bottom_bar_wifi_nor, tabImage(R.id.tab_wifi));
		assertEquals(R.drawable.bottom_bar_user_nor, tabImage(R.id.tab_wifi_gold));
		assertEquals(R.drawable.bottom_bar_user, tabImage(R.id.tab_wifi_user));
		click(R.id.tab_wifi_user);
		assertEquals(2, pager().getCurrentItem());
		assertEquals(R.drawable.bottom_bar_user, tabImage(R.id.tab_wifi_gold));
		assertEquals(R.drawable.bottom_bar_user_nor, tabImage(R.id.tab_wifi_user));
		click(R.id.tab_wifi);
		assertEquals(0, pager().getCurrentItem());
		assertEquals(R.drawable.bottom_bar_wifi, tabImage(R.id.tab_wifi));
		assertEquals(R.drawable.bottom_bar_user, tabImage(R.id.tab_wifi_user));
	}

	@Test
	public void pageOneButtonsLeadToTheirPagesAndBack() {
		startAndLogIn();
		int toasts = ShadowToast.shownToastCount();
		// This button answers only with a toast, so the toast is counted rather than read.
		click(R.id.wifi_access);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());

		click(R.id.wifisignin);
		assertTrue(showing(R.id.signin_week_range1));
		click(R.id.btn_signin_every_back);
		assertTrue(showing(R.id.vPager));
		// Going back from sign-in lands on pager page 1.
		assertEquals(1, pager().getCurrentItem());

		click(R.id.tab_wifi);
		click(R.id.randomGold);
		assertTrue(showing(R.id.startRandomButton));
		// The random button starts an animation on itself; its exchange button then leads back to
		// the main frame.
		main.findViewById(R.id.startRandomButton).performClick();
		assertNotNull(main.findViewById(R.id.startRandomButton).getAnimation());
		click(R.id.random_exchange_gold);
		assertTrue(showing(R.id.vPager));

		click(R.id.freeGold);
		assertTrue(showing(R.id.exchangeButton));
		click(R.id.exchangeButton);
		assertTrue(showing(R.id.vPager));

		// This button moves the pager to page 0, and withdraw opens the offers wall, which shows
		// up in the log.
		click(R.id.sigin_exchange_gold);
		assertEquals(0, pager().getCurrentItem());
		click(R.id.withdraw);
		assertTrue(log().contains("YoumiOffersStandIn showOffersWall"));
	}

	@Test
	public void bannerCyclesWithDotsAndReportsATap() {
		startAndLogIn();
		ImageCycleView banner = (ImageCycleView) main.findViewById(R.id.image_cycle_view);
		ViewPager pages = (ViewPager) banner.getChildAt(0);
		ViewGroup dots = (ViewGroup) banner.getChildAt(1);
		assertEquals(3, pages.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		// Every 3 seconds the banner moves on one page, wrapping from 2 to 0, and only the current
		// page's dot is red while the others are blue.
		for (int turn = 0; turn < 3; turn++) {
			int before = pages.getCurrentItem();
			ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
			int now = (before + 1) % 3;
			assertEquals(now, pages.getCurrentItem());
			for (int dot = 0; dot < 3; dot++) {
				int colour = ((android.graphics.drawable.ColorDrawable) dots.getChildAt(dot).getBackground()).getColor();
				assertEquals(dot == now ? 0xffff0000 : 0xff0000ff, colour);
			}
		}

		int toasts = ShadowToast.shownToastCount();
		pages.getChildAt(0).performClick();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		// (?s) lets . match line breaks, so the toast may hold any text before one of the three
		// endings.
		assertTrue(ShadowToast.getTextOfLatestToast().matches("(?s).*(11|222|333)"));
	}

	@Test
	public void pageTwoExchangeButtonAnswers() {
		startAndLogIn();
		int toasts = ShadowToast.shownToastCount();
		click(R.id.btn_exchange);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
	}

	@Test
	public void pageThreeLeadsThroughAccountBuyOrdersAndSuggestion() {
		startAndLogIn();
		// Each pair is the button that opens a page and the back button on that page; every return
		// must land on pager page 2.
		int[][] trips = { { R.id.btn_my_account, R.id.btn_my_account_back },
				{ R.id.btn_suggest, R.id.btn_suggest_back } };
		for (int[] trip : trips) {
			click(R.id.tab_wifi_user);
			click(trip[0]);
			assertTrue(showing(trip[1]));
			click(trip[1]);
			assertTrue(showing(R.id.vPager));
			assertEquals(2, pager().getCurrentItem());
		}

		click(R.id.tab_wifi_user);
		click(R.id.btn_buy_money);
		assertTrue(showing(R.id.btn_pay));
		click(R.id.btn_pay);
		ListView orders = (ListView) main.findViewById(R.id.myOrdersListView);
		assertTrue(showing(R.id.myOrdersListView));
		// The order list has 3 rows, and row 1 shows 100.
		assertEquals(3, orders.getAdapter().getCount());
		TextView money = (TextView) orders.getAdapter().getView(1, null, orders).findViewById(R.id.ordermoney);
		assertEquals("100", money.getText().toString());
		click(R.id.btn_orders_result);
		assertTrue(showing(R.id.btn_second_back));
		click(R.id.btn_second_back);
		assertEquals(2, pager().getCurrentItem());

		click(R.id.tab_wifi_user);
		// This button leads back to the flipper's login page.
		click(R.id.btn_third_user_login);
		assertTrue(showing(R.id.btn_type_login_btn));
	}

	private static float fromX(Animation animation) throws Exception {
		// mFromXValue is private in TranslateAnimation; it is read to tell which side the incoming
		// page slides in from.
		Field from = TranslateAnimation.class.getDeclaredField("mFromXValue");
		from.setAccessible(true);
		return (Float) from.get(animation);
	}

	@Test
	public void pagesForwardComeFromTheRightAndBackFromTheLeft() throws Exception {
		startAndLogIn();
		int here = flipper.getDisplayedChild();
		// Moving forward to a higher child index must slide in from 1, and moving back to a lower
		// one from -1.
		ViewManager.instance().showPage(here + 1);
		assertEquals(here + 1, flipper.getDisplayedChild());
		assertEquals(1f, fromX(flipper.getInAnimation()), 0f);
		ViewManager.instance().showPage(here);
		assertEquals(here, flipper.getDisplayedChild());
		assertEquals(-1f, fromX(flipper.getInAnimation()), 0f);
	}

	@Test
	public void signInRowMakesTodayLarger() {
		startAndLogIn();
		click(R.id.wifisignin);
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
		// Calendar numbers Sunday 1 to Saturday 7, so adding 5 modulo 7 gives Monday 0: Sunday is
		// (1+5)%7=6 and Monday is (2+5)%7=0.
		int today = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday 0 ... Sunday 6
		RelativeLayout row = (RelativeLayout) main.findViewById(R.id.signin_week_range1);
		for (int i = 0; i < 7; i++) {
			// The day views carry ids 1000 to 1006, given when the row was built.
			View day = row.findViewById(1000 + i);
			// Today is 112 wide and other days 72 on a 544-wide scale, scaled to the screen width:
			// with SCREEN_WIDTH 1088, today is 224 and the other days 144.
			int expected = (int) ((i == today ? 112 : 72) * MainActivity.SCREEN_WIDTH * 1.0f / 544);
			assertEquals("day " + i, expected, day.getLayoutParams().width);
			// Earlier days use one image, today a second and later days a third.
			int image = shadowOf(((ImageView) day).getDrawable()).getCreatedFromResId();
			assertEquals(i < today ? R.drawable.signin_image_1 : i == today ? R.drawable.signin_image_3
					: R.drawable.signin_image_2, image);
		}
	}
}
