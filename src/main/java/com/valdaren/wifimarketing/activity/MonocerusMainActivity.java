package com.valdaren.wifimarketing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.fragment.ExchangeFragment;
import com.valdaren.wifimarketing.fragment.MeFragment;
import com.valdaren.wifimarketing.fragment.WifiFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 主界面: the Wi-Fi, exchange and me tabs, each showing its fragment in one container.
 */
public class MonocerusMainActivity extends BaseActivity {
	/**
	 * The running instance. The fragments use it as the Context of their dialogs, toasts and offer
	 * walls.
	 */
	public static MonocerusMainActivity content;

	@ViewInject(R.id.main_tab_wifi)
	private TextView mWifiTab;
	@ViewInject(R.id.main_tab_exchange)
	private TextView mExchangeTab;
	@ViewInject(R.id.main_tab_me)
	private TextView mMeTab;

	@OnClick({ R.id.main_tab_wifi, R.id.main_tab_exchange, R.id.main_tab_me })
	public void ClickMethod(View v) {
		switch (v.getId()) {
		case R.id.main_tab_wifi:
			showTab(0);
			break;
		case R.id.main_tab_exchange:
			showTab(1);
			break;
		case R.id.main_tab_me:
			showTab(2);
			break;
		default:
			break;
		}
	}

	/**
	 * 0 is Wi-Fi, 1 exchange and 2 me. The chosen tab is marked as selected.
	 */
	final void showTab(int index) {
		Fragment fragment;
		if (index == 1) {
			fragment = ExchangeFragment.getInstance();
		} else if (index == 2) {
			fragment = MeFragment.getInstance();
		} else {
			fragment = WifiFragment.getInstance();
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_content, fragment).commit();
		mWifiTab.setSelected(index == 0);
		mExchangeTab.setSelected(index == 1);
		mMeTab.setSelected(index == 2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content = this;
		setContentView(R.layout.activity_monocerus_main);
		ViewUtils.inject(this);
		showTab(0);
	}

	/**
	 * SignActivity, started by WifiFragment, answers sign_exchange = 1 to bring the exchange tab
	 * forward.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null
				&& data.getIntExtra("sign_exchange", 0) == 1) {
			showTab(1);
		}
	}
}
