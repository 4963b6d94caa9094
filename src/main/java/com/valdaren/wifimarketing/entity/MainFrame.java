/*
 * Singleton that builds and drives a three-page ViewPager inside the activity's content view.
 * initView adds the index layout to a ViewFlipper and records its slot. showView flips to that
 * slot, then calls init, which inflates three page layouts, gives each to its page singleton
 * before calling that page's initData, wires the three bottom tabs to page switches and attaches
 * an adapter over the fixed list. A page-change listener keeps the tab images in step with the
 * selected page. initView must run before showView, and init before any showWifi call, since
 * viewPager stays null until init runs.
 */
package com.valdaren.wifimarketing.entity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.activity.MainActivity;

import java.util.ArrayList;

public class MainFrame {
	private ViewPager viewPager;
	/**
	 * Flipper child position of the index layout, set by initView; stays 0 until then.
	 */
	int _viewIndex = 0;

	private static MainFrame _instance = null;

	private MainFrame() {
	}

	/**
	 * Creates the single instance on the first call and returns that same one afterwards.
	 */
	public static MainFrame instance() {
		if (_instance == null) {
			_instance = new MainFrame();
		}

		return _instance;
	}

	/**
	 * Looks the view up in the activity content, not in a page view; an id with no match is
	 * skipped instead of failing.
	 */
	public static void setButtonImage(int viewId, int resId) {
		ImageView tab = (ImageView) MainActivity.content
				.findViewById(viewId);
		if (tab != null) {
			tab.setImageResource(resId);
		}
	}

	public void init() {
		viewPager = (ViewPager) MainActivity.content.findViewById(R.id.vPager);
		LayoutInflater lf = LayoutInflater.from(MainActivity.content);
		View view1 = lf.inflate(R.layout.wifi_page, null);
		View view2 = lf.inflate(R.layout.wifi_gold, null);
		View view3 = lf.inflate(R.layout.wifi_user, null);

		// 将要分页显示的View装入数组中
		final ArrayList<View> lvs = new ArrayList<View>();
		lvs.add(view1);
		lvs.add(view2);
		lvs.add(view3);

		ViewManager.setButtonListener(R.id.tab_wifi, new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWifiPage();
			}
		});
		ViewManager.setButtonListener(R.id.tab_wifi_gold, new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWifiGold();
			}
		});
		ViewManager.setButtonListener(R.id.tab_wifi_user, new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWifiUser();
			}
		});

		// Every page gets its view before any initData runs, since initData looks up buttons in
		// that view.
		PageFirst.instance().setView(view1);
		PageSecond.instance().setView(view2);
		PageThree.instance().setView(view3);

		PageFirst.instance().initData();
		PageSecond.instance().initData();
		PageThree.instance().initData();

		SigninEveryday.instance().initData();

		PagerAdapter pagerAdapter = new PagerAdapter() {

			// The three views stay in this fixed list for the adapter's lifetime, so getCount
			// always returns 3.
			private ArrayList<View> viewlist = lvs;

			@Override
			public int getCount() {
				return viewlist.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Pages are keyed by the view itself, because instantiateItem returns the same
				// view it added.
				return view == object;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView(viewlist.get(position));
			}

			public Object instantiateItem(ViewGroup container, int position) {
				// Adds the already inflated view rather than creating one, so each position reuses
				// the same view object.
				container.addView(viewlist.get(position), 0);
				return viewlist.get(position);

			}

		};
		viewPager.setAdapter(pagerAdapter);

		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				// 根据当前页切换底部标签图片
				switch (index) {
				// Each case sets all three tab images; an index outside 0 to 2 leaves the images
				// as they were.
				case 0:
					setButtonImage(R.id.tab_wifi, R.drawable.bottom_bar_wifi);
					setButtonImage(R.id.tab_wifi_gold, R.drawable.bottom_bar_user);
					setButtonImage(R.id.tab_wifi_user, R.drawable.bottom_bar_user);
					break;
				case 1:
					setButtonImage(R.id.tab_wifi, R.drawable.bottom_bar_wifi_nor);
					setButtonImage(R.id.tab_wifi_gold, R.drawable.bottom_bar_user_nor);
					setButtonImage(R.id.tab_wifi_user, R.drawable.bottom_bar_user);
					break;
				case 2:
					setButtonImage(R.id.tab_wifi, R.drawable.bottom_bar_wifi_nor);
					setButtonImage(R.id.tab_wifi_gold, R.drawable.bottom_bar_user);
					setButtonImage(R.id.tab_wifi_user, R.drawable.bottom_bar_user_nor);
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * 初始化整个页面
	 */
	public void initView(LayoutInflater lf, ViewFlipper vf) {
		// Reads the child count before adding, so the value equals the new view's position: with 2
		// children present, _viewIndex becomes 2.
		_viewIndex = vf.getChildCount();
		vf.addView(lf.inflate(R.layout.index, null));
	}

	public void showView(int index) {
		// Flips to the index layout first, then rebuilds all the pages through init on every call.
		ViewManager.instance().showPage(_viewIndex);
		init();

		switch (index) {
		case 0:
			showWifiPage();
			break;
		case 1:
			showWifiGold();
			break;
		case 2:
			showWifiUser();
			break;
		// Any index other than 1 or 2 falls back to the first page.
		default:
			showWifiPage();
			break;
		}
	}

	public void showWifiPage() {
		viewPager.setCurrentItem(0);
	}

	public void showWifiGold() {
		viewPager.setCurrentItem(1);
	}

	public void showWifiUser() {
		viewPager.setCurrentItem(2);
	}

}
