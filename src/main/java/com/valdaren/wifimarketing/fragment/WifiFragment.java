/*
 * The main earning tab: it shows the limited-time countdown, an ad banner, entries for sign-in,
 * the lucky draw, new-user tasks and three third-party offer walls, and a tap-to-connect Wi-Fi
 * area. onCreateView calls initView, which binds the views and starts two requests (the banner
 * list and the user data), then initUI, which sets the item labels and starts the connecting
 * animation. Both responses reach handler, 1011 for user data and 2001 for the banner, so parsing
 * and view updates happen on the handler's thread. onStart fetches the user data again, and the
 * static time and gold keep the last values received.
 */
package com.valdaren.wifimarketing.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dow.android.DOW;

import com.bb.dd.BeiduoPlatform;
import com.google.gson.Gson;
import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.activity.FinalLogin;
import com.valdaren.wifimarketing.activity.LoginActivity;
import com.valdaren.wifimarketing.activity.LoginHandler;
import com.valdaren.wifimarketing.activity.LuckDrawActivity;
import com.valdaren.wifimarketing.activity.MonocerusMainActivity;
import com.valdaren.wifimarketing.activity.NewUserTaskActivity;
import com.valdaren.wifimarketing.activity.SignActivity;
import com.valdaren.wifimarketing.entity.GetUserDataEntity;
import com.valdaren.wifimarketing.entity.ImageEntity;
import com.valdaren.wifimarketing.entity.WifiAdmin;
import com.valdaren.wifimarketing.utils.HttpUtil;
import com.valdaren.wifimarketing.utils.LogUtil;
import com.valdaren.wifimarketing.view.AdvertisementShow;
import com.valdaren.wifimarketing.view.PersonalSettingItemView;
import com.valdaren.wifimarketing.view.TimeTextView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import net.youmi.android.listener.Interface_ActivityListener;
import net.youmi.android.offers.OffersManager;

public class WifiFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Lazily created single instance that getInstance returns every time.
	 */
	private static WifiFragment mWifiFragment = null;
	private PersonalSettingItemView mNewUserView, mYouMiView, mDuoMengView,
			mBeiDuoView;//这是几个平台赚流量的入口
	private TextView mSignView, mLuckyView;
	/** 限时赚流量的剩余时间，从服务器端获取 */
	private TimeTextView mTimeView;
	private RelativeLayout mWifiConnectView;
	private AdvertisementShow mAdShowView;
	private ImageView mConnectState;
	/**
	 * The server base comes from the "wifimarketing.server" system property, with a default, and
	 * "/adbanner" is appended to it.
	 */
	private String imagUrl = System.getProperty("wifimarketing.server", "http://203.0.113.1") + "/adbanner"; // 广告图接口
	/**
	 * Holds the frames of the connectwifi image; started in initUI and stopped once the target
	 * network is reached.
	 */
	private AnimationDrawable animationDrawable; // 获取数据动画的实现

	public static WifiFragment getInstance() {
		if (mWifiFragment == null) {
			mWifiFragment = new WifiFragment();
		}
		return mWifiFragment;
	}

	@Override
	public void onStart() { // 刷新剩余时间
		super.onStart();
		// On the first display this follows the request already made in initView, so two requests
		// go out.
		getUserData();
	}

	/**
	 * Must run after initView, because every view used here is bound there.
	 */
	private void initUI() {
		// 初始化多盟的UI
		mDuoMengView.setView("多盟赚流量", "", true);
		// 初始化有米的UI
		mYouMiView.setView("有米赚流量", "", true);
		// 初始化新手赚流量的UI
		mNewUserView.setView("新手赚流量", "5分钟赚一天免费流量", true);
		// 初始化贝多赚流量信息
		mBeiDuoView.setView("贝多赚流量", "", true);
		mConnectState.setImageResource(R.drawable.connectwifi);
		// The cast works because the image was set just before it; getDrawable returns that
		// animation.
		animationDrawable = (AnimationDrawable) mConnectState.getDrawable();
		animationDrawable.start();// 开始数据动画

	}

	private void initView(View view) {
		mSignView = (TextView) view.findViewById(R.id.wifi_tv_sign);
		mLuckyView = (TextView) view.findViewById(R.id.wifi_tv_lucky);
		mTimeView = (TimeTextView) view.findViewById(R.id.wifi_tv_time);
		mWifiConnectView = (RelativeLayout) view
				.findViewById(R.id.wifi_connect_layout);//连接wifi
		// Clickable until a connection succeeds, and set to false after that so further taps do
		// nothing.
		mWifiConnectView.setClickable(true);
		mNewUserView = (PersonalSettingItemView) view
				.findViewById(R.id.psivNewUser);
		mYouMiView = (PersonalSettingItemView) view.findViewById(R.id.psivYouMi);
		mDuoMengView = (PersonalSettingItemView) view
				.findViewById(R.id.psivDuoMeng);
		mBeiDuoView = (PersonalSettingItemView) view
				.findViewById(R.id.psivBeiDuo);
		mSignView.setOnClickListener(this);
		mLuckyView.setOnClickListener(this);
		mNewUserView.setOnClickListener(this);
		mYouMiView.setOnClickListener(this);
		mDuoMengView.setOnClickListener(this);
		mBeiDuoView.setOnClickListener(this);
		mWifiConnectView.setOnClickListener(this);
		mAdShowView = (AdvertisementShow) view
				.findViewById(R.id.wifi_adView_layout);
		mConnectState = (ImageView) view.findViewById(R.id.wifi_connect_state);
		// Both requests are sent before initUI runs; their results arrive later through handler.
		getImageUrl();
		getUserData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_wifi, container, false);
		initView(view);
		view.setOnTouchListener(this);
		initUI();
		return view;
	}

	// 获取 - 图片对应的链接
	private void getImageUrl() {
		// On failure the banner keeps whatever it already shows.
		HttpUtil.getHttpUtils(getActivity()).send(HttpMethod.GET,
				imagUrl, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						handler.sendMessage(handler.obtainMessage(
								2001, info.result));
					}
				});
	}

	// 显示 - 图片对应的链接
	final void getUrlImage(String json) {
		// The banner changes only for code 0 with a non-null, non-empty data list.
		ImageEntity entity = new Gson().fromJson(json, ImageEntity.class);
		if (entity.code == 0) {
			if (entity.data != null && entity.data.size() != 0) {
				mAdShowView.setImage(entity.data);
			}
		}
	}

	// wifi的连接操作
	private void connectWifi() {
		Log.e("wifi -  url", LoginActivity.loginUrl + "/connectwifi?"
				+ "macaddr="
						+ WifiAdmin.getWifiMacaddress(getActivity()));
		WifiAdmin wifiAdmin = new WifiAdmin(getActivity());
		// Nothing happens when Wi-Fi is switched off.
		if (wifiAdmin.isWifiOpen()) {
			wifiAdmin.startScan();
			// compareTo returns 0 only for identical strings, so this branch means the device is
			// already on the target SSID.
			if (LoginHandler.wifiSSID.compareTo(wifiAdmin.getSSID()) == 0) {
				System.out.println("wifi 已连接");
				// The drawable is fetched again because the view still shows the running
				// animation.
				animationDrawable = (AnimationDrawable) mConnectState
						.getDrawable();
				animationDrawable.stop();
				mConnectState.setImageResource(R.drawable.notconnectwifi);
				mWifiConnectView.setClickable(false);
			} else if (wifiAdmin.addNetwork(wifiAdmin.CreateWifiInfo(
					LoginHandler.wifiSSID, "", 1))) {
				System.out.println("wifi 已连接");
				animationDrawable = (AnimationDrawable) mConnectState
						.getDrawable();
				animationDrawable.stop();
				mConnectState.setImageResource(R.drawable.notconnectwifi);
				mWifiConnectView.setClickable(false);
			}
		}
	}

	/**
	 * Left-to-right slide, the opposite direction to the one used in MeFragment; it is called
	 * right after a screen or offer wall is opened.
	 */
	private void setTransition() {//启动动画和旧Activity退出动画的设置
		getActivity().overridePendingTransition(R.anim.in_leftright, R.anim.out_leftright);
	}
	/**
	 * Separate from MeFragment.gold and written only by this class's setUserData.
	 */
	public static int gold = 0;
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.wifi_tv_sign:
			intent.setClass(getActivity(), SignActivity.class);
			// Sign-in is opened for a result, with request code 1.
			startActivityForResult(intent, 1);
			setTransition();
			break;
		case R.id.wifi_tv_lucky:
			intent.setClass(getActivity(), LuckDrawActivity.class);
			startActivity(intent);
			setTransition();
			break;
		case R.id.psivNewUser:
			intent.setClass(getActivity(), NewUserTaskActivity.class);
			startActivity(intent);
			setTransition();
			break;
		case R.id.psivYouMi:
			getYouMi();
			setTransition();
			break;
		case R.id.psivDuoMeng:
			getDuoMeng();
			setTransition();
			break;
		case R.id.psivBeiDuo:
			getBeiDuo(); // 贝多
			setTransition();
			break;
		case R.id.wifi_connect_layout:
			// No transition here, because no activity is started.
			connectWifi();
			break;
		default:
			break;
		}
	}

	/**
	 * Last remaintime received, static so it is shared by every instance.
	 */
	private static long time = 0;
	// 获取用户数据 - 剩余时间
	private void getUserData() {
		// Same endpoint as in MeFragment, but sent through HttpUtil; a failure is ignored and the
		// countdown stays as it is.
		String url = LoginActivity.loginUrl + "/getuserdata?"
				+ FinalLogin.getTokenString();
		LogUtil.e("url - getuserdata", LoginActivity.loginUrl + "/getuserdata");
		HttpUtil.getHttpUtils(getActivity()).send(HttpMethod.GET, url,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						handler.sendMessage(handler.obtainMessage(
								1011, info.result));
					}
				});
	}//获取用户资料，

	// 设置用户数据 - 剩余时间
	final void setUserData(String json) {
		GetUserDataEntity userEntity = new Gson().fromJson(json,
				GetUserDataEntity.class);
		if (userEntity.code == 0) {
			time = userEntity.remaintime;
			gold = userEntity.gold;
			// As in MeFragment, a running countdown is left alone; for example, time 300 on an
			// idle timer starts it from 300.
			if (!mTimeView.isRun()) {
				if (time > 0) {
					mTimeView.setTimes(time);
					mTimeView.start();
					mTimeView.invalidate();
				} else {
					mTimeView.setRun(false);
				}
			}
		}
	}

	/**
	 * Routes 1011 to setUserData and 2001 to getUrlImage; any other code is ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1011:
				setUserData(msg.obj.toString());
				break;

			case 2001:
				getUrlImage(msg.obj.toString());
				break;

			default:
				break;
			}
		}
	};
	// 有米
	private void getYouMi() {
	       //默认配置
        OffersManager.getInstance(MonocerusMainActivity.content).showOffersWall(new Interface_ActivityListener() {
            @Override
            public void onActivityDestroy(Context context) {
            }
        });
	}

	private void getDuoMeng() {//多盟
		// The instance is taken from, and shown with, the main activity's static context, not
		// getActivity().
		DOW dow = DOW.getInstance(MonocerusMainActivity.content);
		dow.show(MonocerusMainActivity.content);
	}

	private void getBeiDuo() {//贝多
		// Opened with the same static main-activity context.
		BeiduoPlatform.showOfferWall(MonocerusMainActivity.content);
	}
}
