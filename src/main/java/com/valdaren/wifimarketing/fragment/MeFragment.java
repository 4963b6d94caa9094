/*
 * The "me" tab: it shows the user's gold figures and the remaining countdown loaded from the
 * server, and sends taps to the user-data, exchange-record and feedback screens or to a logout
 * prompt. onCreateView inflates the layout, binds the views in initView, then calls getUserData.
 * That request's callback only posts the JSON to handler as message 1000, so setUserData parses it
 * and updates views, the static gold and the WifiApplication fields on the handler's looper
 * thread. onStart fetches again, so the figures refresh each time the fragment is started.
 */
package com.valdaren.wifimarketing.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.activity.ExchangeRecodeAcitity;
import com.valdaren.wifimarketing.activity.FeedMsgActivity;
import com.valdaren.wifimarketing.activity.FinalLogin;
import com.valdaren.wifimarketing.activity.LoginActivity;
import com.valdaren.wifimarketing.activity.MonocerusMainActivity;
import com.valdaren.wifimarketing.activity.UserDataActivity;
import com.valdaren.wifimarketing.application.WifiApplication;
import com.valdaren.wifimarketing.entity.CallbackFunction;
import com.valdaren.wifimarketing.entity.GetUserDataEntity;
import com.valdaren.wifimarketing.view.TimeTextView;

import java.util.Random;

@SuppressLint("HandlerLeak")
public class MeFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Single shared instance, created lazily on the first getInstance call and then returned every
	 * time.
	 */
	private static MeFragment meFragment = null;
	private TextView mNameView, mTitleView, mExitView,
			mTotalGoldView, mHasExchangeView, mEarnTodyView;//用户名，标题，退出，总金币，已经换取的金币，今日赚取
	private TimeTextView mTimeView;// 剩余时间
	private RelativeLayout mUserDataView, mExchangeRecodeView,
			mMsgFeedBackView;// 用户资料，兑换记录，反馈的布局对象
	/**
	 * Assigned in onCreateView from MonocerusMainActivity.content rather than getActivity();
	 * logout casts it to Activity, so it must be one.
	 */
	Context context;
	private AlertDialog.Builder builder;

	// 退出(切换)登录
	private void ExitLogin() {
		// Confirming removes TOKEN from the "USER" preferences, opens LoginActivity and finishes
		// the host activity; cancelling leaves everything as it was.
		getBuilderInstance(MonocerusMainActivity.content).setTitle("")
				.setMessage("确定退出当前账号？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences preferences = context
								.getSharedPreferences("USER",
										Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = preferences.edit();
						editor.remove("TOKEN");
						// commit writes synchronously, so the token is already gone when
						// LoginActivity starts.
						editor.commit();
						Intent intent = new Intent(context, LoginActivity.class);
						startActivity(intent);
						((Activity) context).finish();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// Empty on purpose; the dialog dismisses itself when a button is pressed.
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	// 新建一个单例的dialog
	private AlertDialog.Builder getBuilderInstance(Context context) {
		// Built once with the first context passed in; later calls return the same builder and
		// ignore their argument.
		if (builder == null) {
			builder = new AlertDialog.Builder(context);
		}
		return builder;
	}

	public static MeFragment getInstance() {
		if (meFragment == null) {
			meFragment = new MeFragment();
		}
		return meFragment;
	}
	/**
	 * Last gold value received, static so other classes can read it without making their own
	 * request.
	 */
	public static int gold = 0;
	private void getUserData() {
		// The token string from FinalLogin is appended directly after "?" as the query.
		String url = LoginActivity.loginUrl + "/getuserdata?"
				+ FinalLogin.getTokenString();
		Log.e("getuserdata", LoginActivity.loginUrl + "/getuserdata");
		// The callback does not touch views; it hands the raw JSON to handler as message 1000.
		LoginActivity.openHttp(url, new CallbackFunction() {

			public void func(final String json) {
				handler.sendMessage(handler
						.obtainMessage(1000, json));

				Log.e("用户资料", json);
			}
		});
	}

	private void initView(View view) {
		mNameView = (TextView) view.findViewById(R.id.me_tv_name);
		mTimeView = (TimeTextView) view.findViewById(R.id.me_tv_time);
		mTitleView = (TextView) view.findViewById(R.id.top_center);
		mExitView = (TextView) view.findViewById(R.id.me_textView_exit);
		// nextInt(3000) gives 0 to 2999, so a draw of 42 shows "得惠wifi用户42"; a new name is picked
		// whenever the view is created.
		mNameView.setText("得惠wifi用户"+new Random().nextInt(3000));//随机生成一个名称
		view.findViewById(R.id.top_back).setVisibility(View.INVISIBLE);
		mTotalGoldView = (TextView) view.findViewById(R.id.me_editext_from_total);
		mHasExchangeView = (TextView) view.findViewById(R.id.me_editext_from_hasExchange);
		mEarnTodyView = (TextView) view.findViewById(R.id.me_editext_ToDity);//今日赚取
		mUserDataView = (RelativeLayout) view.findViewById(R.id.me_userdata_layout);
		mExchangeRecodeView = (RelativeLayout) view
				.findViewById(R.id.me_exchange_recode);
		mMsgFeedBackView = (RelativeLayout) view.findViewById(R.id.me_msg_feedback);
		mTotalGoldView.setOnClickListener(this);//添加点击监听
		mExitView.setOnClickListener(this);
		mHasExchangeView.setOnClickListener(this);
		mEarnTodyView.setOnClickListener(this);
		mExchangeRecodeView.setOnClickListener(this);
		mMsgFeedBackView.setOnClickListener(this);
		mUserDataView.setOnClickListener(this);
		mTimeView.settextColor(getResources().getColor(R.color.text_gray));
	}

	/**
	 * Only a response with code 0 is applied; any other code leaves the views and the static
	 * values unchanged.
	 */
	final void setUserData(String json) {
		GetUserDataEntity userEntity = new Gson().fromJson(json,
				GetUserDataEntity.class);
		if (userEntity.code == 0) {
			WifiApplication.makeMoney = userEntity.todaygain;
			WifiApplication.totalExchange=userEntity.total_exchange;
			WifiApplication.remaintime=userEntity.remaintime;//同步数据到application
			mTotalGoldView.setText(String.valueOf(userEntity.gold));//总金币
			mHasExchangeView.setText(String.valueOf(
					userEntity.total_exchange));//已经兑换的金币
			mEarnTodyView.setText(String.valueOf(userEntity.todaygain));//今日赚取
			gold=userEntity.gold;
			// The countdown is started only when it is idle, so repeat fetches from onStart never
			// restart it. For example, remaintime 120 on an idle timer gives setTimes(120),
			// start() and a redraw, while 0 or less only marks it stopped.
			if (!mTimeView.isRun()) {
				if (userEntity.remaintime > 0) {
					mTimeView.setTimes(userEntity.remaintime);
					mTimeView.start();
					mTimeView.invalidate();
				} else {
					mTimeView.setRun(false);
				}
			}
		}
	}

	// 获取用户资料
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1000:
				setUserData(msg.obj.toString());
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Each row opens its screen and then sets a right-to-left slide, which has to follow
		// startActivity directly.
		switch (v.getId()) {//使用这个意图来跳转到指定类
		case R.id.me_userdata_layout:
			intent.setClass(getActivity(), UserDataActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_rightleft, R.anim.out_rightleft);
			break;

		case R.id.me_exchange_recode:
			intent.setClass(getActivity(), ExchangeRecodeAcitity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_rightleft, R.anim.out_rightleft);
			break;

		case R.id.me_msg_feedback:
			intent.setClass(getActivity(), FeedMsgActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_rightleft, R.anim.out_rightleft);
			break;

			case R.id.me_textView_exit://退出登陆
			ExitLogin();
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_me, container, false);
		context = MonocerusMainActivity.content;
		// BaseFragment acts as the touch listener for the root view.
		view.setOnTouchListener(this);
		initView(view);
		mTitleView.setText("我");
		// On the first display onStart follows this call, so two user-data requests are sent.
		getUserData();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		getUserData();
	}
}
