/*
 * Drives the sign-in screen: it shows the cumulative sign-in count and marks the milestone icons
 * from it. On creation it requests sign-in info, and a code-0 reply stores the day count in
 * SignSum, rewrites the tip and runs setListVisable. A daily sign (type 1) that succeeds with code
 * 0 triggers the info request again, which refreshes the count and the icons. A cumulative sign
 * (type 2) only shows the server message. Network callbacks post their replies to the handler with
 * codes 1001, 1002 and 1003, and the exchange entry closes the screen with a result for the
 * caller.
 */
package com.valdaren.wifimarketing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdaren.wifimarketing.R;
import com.google.gson.Gson;
import com.valdaren.wifimarketing.entity.BaseEntity;
import com.valdaren.wifimarketing.entity.SignInInfoEntity;
import com.valdaren.wifimarketing.utils.HttpUtil;
import com.valdaren.wifimarketing.utils.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 签到界面 (每日签到,累计签到)
 */
@SuppressLint("HandlerLeak")
public class SignActivity extends BaseActivity {
	@ViewInject(R.id.actionbar_return)
	private ImageView mActionbarReturnView;
	@ViewInject(R.id.title)
	private TextView mActionbarTitleView;
	@ViewInject(R.id.tv_tips)
	private TextView mTipsView;// 提示
	@ViewInject(R.id.tv_rilingfang)
	private TextView mRiChangView;// 日常签到

	@ViewInject(R.id.tv_leiji)
	private TextView mLeijiView;// 累计签到

	@ViewInject(R.id.tv_exchange_gold_time)
	private TextView mExchangeGoldTimeView;

	@ViewInject(R.id.iv_2_days)
	private ImageView m2DaysIv;
	@ViewInject(R.id.iv_5_days)
	private ImageView m5DaysIv;
	@ViewInject(R.id.iv_10_days)
	private ImageView m10DaysIv;
	@ViewInject(R.id.iv_15_days)
	private ImageView m15DaysIv;
	@ViewInject(R.id.iv_30_days)
	private ImageView m30DaysIv;
	@ViewInject(R.id.iv_60_days)
	private ImageView m60DaysIv;
	@ViewInject(R.id.iv_80_days)
	private ImageView m80DaysIv;
	@ViewInject(R.id.iv_100_days)
	private ImageView m100DaysIv;
	@ViewInject(R.id.iv_200_days)
	private ImageView m200DaysIv;
	/**
	 * Static, so the value is shared by every instance and outlives this activity. initView prints
	 * whatever value it holds before the first reply arrives, starting from 0.
	 */
	private static int SignSum;
	/**
	 * Used only in the tip text, as the coin amount for a daily sign-in.
	 */
	private int daySign = 1500;

	/**
	 * 1001 carries the signininfo reply, 1002 the daily sign reply and 1003 the cumulative sign
	 * reply. Any other code is ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1001:
				getSignInfo(msg.obj.toString());
				break;
			case 1002:
				toSign(msg.obj.toString());
				break;
			case 1003:
				toGetSignDays(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Parses the signininfo JSON. Only code 0 updates SignSum, the tip and the icons, so a failed
	 * or non-zero reply keeps the old values on screen.
	 */
	final void getSignInfo(String msg) {
		SignInInfoEntity signInInfoEntity = new Gson().fromJson(msg,
				SignInInfoEntity.class);
		if (signInInfoEntity.code == 0) {
			SignSum = signInInfoEntity.signindays;
			mTipsView.setText("每日签到可获得" + daySign + "金币,当前累计签到"
					+ SignSum + "天");
			setListVisable();
		}
	}

	/*
	 * 获取签到信息
	 */
	private void getSigninInfo() {
		String sb = LoginActivity.loginUrl + "/signininfo?"
				+ FinalLogin.getTokenString();
		// The logged URL leaves out the token string that the real request carries.
		Log.e("getuserinfo", LoginActivity.loginUrl + "/signininfo?");
		HttpUtil.getHttpUtils(this).send(HttpMethod.GET, sb, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				handler.sendMessage(handler.obtainMessage(1001, responseInfo.result));
			}
		});
	}

	private void initView() {
		mActionbarTitleView.setText("每日签到");
		mTipsView.setText("每日签到可获得" + daySign + "金币,当前累计签到"
				+ SignSum + "天");
	}

	/**
	 * Gives add_magic to each milestone icon whose day threshold is at or below SignSum. The
	 * thresholds are 2, 5, 10, 15, 30, 60, 80, 100 and 200. The ranges do not overlap, so at most
	 * one branch runs. For SignSum 12, only the 10-to-15 branch runs and it marks the 2, 5 and 10
	 * icons. Below 2, nothing is changed.
	 */
	private void setListVisable() {
		if (SignSum < 2) {

		} else {
			if (SignSum >= 2 && SignSum < 5) {
				m2DaysIv.setBackgroundDrawable(this.getResources().getDrawable(
						R.drawable.add_magic));
			}
			if (SignSum >= 5 && SignSum < 10) {
				m2DaysIv.setBackgroundDrawable(this.getResources().getDrawable(
						R.drawable.add_magic));
				m5DaysIv.setBackgroundDrawable(this.getResources().getDrawable(
						R.drawable.add_magic));
			}
			if (SignSum >= 10 && SignSum < 15) {
				m2DaysIv.setBackgroundDrawable(this.getResources().getDrawable(
						R.drawable.add_magic));
				m5DaysIv.setBackgroundDrawable(this.getResources().getDrawable(
						R.drawable.add_magic));
				m10DaysIv.setBackgroundDrawable(this.getResources()
						.getDrawable(R.drawable.add_magic));
			}
			if (SignSum >= 15 && SignSum < 30) {
				m2DaysIv.setBackgroundDrawable(this.getResources().getDrawable(
						R.drawable.add_magic));
				m5DaysIv.setBackgroundDrawable(this.getResources().getDrawable(
						R.drawable.add_magic));
				m10DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m15DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
			}
			if (SignSum >= 30 && SignSum < 60) {
				m2DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m5DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m10DaysIv.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.add_magic));
				m15DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m30DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
			}
			if (SignSum >= 60 && SignSum < 80) {
				m2DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m5DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m10DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m15DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m30DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m60DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
			}
			if (SignSum >= 80 && SignSum < 100) {
				m2DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m5DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m10DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m15DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m30DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m60DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m80DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
			}
			if (SignSum >= 100 && SignSum < 200) {
				m2DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m5DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m10DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m15DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m30DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m60DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m80DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m100DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
			}

			if (SignSum >= 200) {
				m2DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m5DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m10DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m15DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m30DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m60DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m80DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m100DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
				m200DaysIv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.add_magic));
			}

		}
	}

	/*
	 * 签到 type=1为日常,type=2为累计
	 */
	private void sign(int type) {
		// Any type other than 1 takes the else branch, which hard-codes type=2 in the URL.
		HttpUtils httpUtils = HttpUtil.getHttpUtils(this);
		// The daily sign goes out as POST and its reply is posted as 1002. The other branch sends
		// GET and posts 1003, so the two replies reach different handlers.
		if (type == 1) {
			String sb = LoginActivity.loginUrl + "/signin?"
					+ FinalLogin.getTokenString() + "&type=" + type;
			Log.e("getuserinfo", LoginActivity.loginUrl + "/signin?" + "&type=" + type);
			httpUtils.send(HttpMethod.POST, sb,
					new RequestCallBack<String>() {
						@Override
						public void onFailure(HttpException error, String msg) {
							ToastUtil.show(getBaseContext(), "服务器无响应");

						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							handler.sendMessage(handler.obtainMessage(1002,
									responseInfo.result));
						}
					});
		} else {
			String sb = LoginActivity.loginUrl + "/signin?"
					+ FinalLogin.getTokenString() +"&type=" + 2;
			Log.e("getuserinfo", LoginActivity.loginUrl + "/signin?" + "&type=" + 2);
			httpUtils.send(HttpMethod.GET, sb,
					new RequestCallBack<String>() {
						@Override
						public void onFailure(HttpException error, String msg) {
							ToastUtil.show(getBaseContext(), "服务器无响应");
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							handler.sendMessage(handler.obtainMessage(1003,
									responseInfo.result));
						}
					});
		}

	}

	/**
	 * Shows the server's message only. It neither refreshes the count nor checks the code.
	 */
	final void toGetSignDays(String result) {
		BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);
		ToastUtil.show(getBaseContext(), baseEntity.msg);
	}

	/**
	 * The message is shown for any code. Only code 0 starts a fresh signininfo request, so that
	 * SignSum, the tip and the milestone icons reflect the new sign-in.
	 */
	final void toSign(String result) {
		BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);
		ToastUtil.show(getBaseContext(), baseEntity.msg);
		if (baseEntity.code == 0) {
			getSigninInfo();
		}
	}

	@OnClick({ R.id.actionbar_return, R.id.tv_rilingfang, R.id.tv_leiji,
		R.id.tv_exchange_gold_time })
	public void ClickMethod(View view) {
		switch (view.getId()) {
		case R.id.actionbar_return:
			finish();
			break;
		case R.id.tv_rilingfang:
			sign(1);
			break;
		case R.id.tv_leiji:
			sign(2);
			break;
		case R.id.tv_exchange_gold_time:
			// Returns RESULT_OK with the extra "sign_exchange" set to 1, so the calling activity
			// can act on this choice after the screen closes.
			setResult(RESULT_OK, new Intent().putExtra("sign_exchange", 1));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
		ViewUtils.inject(this);

		// The request is asynchronous, so initView runs first with the current static SignSum. The
		// reply replaces the tip text later through handler code 1001.
		getSigninInfo();
		initView();
	}

}
