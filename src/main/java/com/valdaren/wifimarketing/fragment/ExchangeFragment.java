/*
 * Shows the user's gold balance and lets them pick one of six data-flow durations, each gated by a
 * gold cost, then confirm and send an exchange request. Network replies from getUserData and
 * exchangeflow are posted to the handler, which parses the JSON with Gson and updates totalGold
 * and the gold label. The click handlers, the dialog and the replies share the fields totalGold,
 * mIndexId, isSelect and durationLabel. initView must run before initData, because the list
 * captures the ImageViews that initView looks up.
 */
package com.valdaren.wifimarketing.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.activity.FinalLogin;
import com.valdaren.wifimarketing.activity.LoginActivity;
import com.valdaren.wifimarketing.activity.MonocerusMainActivity;
import com.valdaren.wifimarketing.application.WifiApplication;
import com.valdaren.wifimarketing.entity.CallbackFunction;
import com.valdaren.wifimarketing.entity.ExchangeResultEntity;
import com.valdaren.wifimarketing.entity.GetUserDataEntity;
import com.valdaren.wifimarketing.utils.LogUtil;
import com.valdaren.wifimarketing.utils.ToastUtil;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class ExchangeFragment extends BaseFragment  implements View.OnClickListener {
	TextView mGoldView;
	/**
	 * Selection indicators; their order in mIvList fixes the indices 0 to 5 that setImageBack and
	 * mIndexId use.
	 */
	private ImageView m1hoursView_iv, m1DaysView_iv, m2DaysView_iv,
			m5DaysView_iv, m7DaysView_iv, m15DaysView_iv;
	private List<ImageView> mIvList;
	private ImageView mReturnView;
	private TextView mTitleView;
	/**
	 * Singleton held by getInstance.
	 */
	private static ExchangeFragment mExchangeFragment;
	/**
	 * Stays -1 until an option is accepted, then holds 0 to 5; the value plus one is the exchange
	 * type sent to the server.
	 */
	private int mIndexId = -1;
	/**
	 * Costs compared with totalGold: with 15000 gold, 1 hour (2000) and 1 day (10000) can be
	 * selected, but 2 days (19000) only shows the toast.
	 */
	private static final int ONE_HOUR = 2000, ONE_DAY = 10000, TWO_DAY = 19000,
			FIVE_DAY = 45000, TEN_DAY = 80000, FIFTEEN_DAY = 105000;
	private static String toastMsg = "您当前金币不足,请前往wifi页面赚取金币";
	private String durationLabel = "1小时";
	/**
	 * Last balance received from the server; it is 0 until the first getuserdata reply, so every
	 * option is refused until then.
	 */
	int totalGold = 0;
	private AlertDialog.Builder builder;
	/**
	 * Set by any accepted option; the OK button does nothing but show a toast until it is true.
	 */
	private boolean isSelect = false;

	/**
	 * Appends the token and type to the request URL; the reply is posted as message 1012 and
	 * handled by dealExchange.
	 */
	final void exchangeflow(int type) {
		String url = LoginActivity.loginUrl + "/exchangeflow?"
				+ FinalLogin.getTokenString() + "&type=" + type;
		Log.e("getuserdata", LoginActivity.loginUrl + "/exchangeflow?type=" + type);
		LoginActivity.openHttp(url, new CallbackFunction() {
			@Override
			public void func(String result) {
				// 1012: exchange result
				handler.sendMessage(handler.obtainMessage(
						1012, result));
			}
		});
	}

	/**
	 * Creates the builder once with the first context given; later calls reuse it, and each dialog
	 * overwrites its title, message and buttons.
	 */
	private AlertDialog.Builder getBuilderInstance(Context context) {
		if (builder == null) {
			builder = new AlertDialog.Builder(context);
		}
		return builder;
	}

	/**
	 * Creates the instance on the first call and returns the same object on every later call.
	 */
	public static ExchangeFragment getInstance() {
		if (mExchangeFragment == null) {
			mExchangeFragment = new ExchangeFragment();
		}
		return mExchangeFragment;
	}

	/**
	 * Requests the balance; the reply goes through message 1013 to setUserData.
	 */
	private void getUserData() {
		String url = LoginActivity.loginUrl + "/getuserdata?"
				+ FinalLogin.getTokenString();
		Log.e("getuserdata", LoginActivity.loginUrl + "/getuserdata");
		LoginActivity.openHttp(url, new CallbackFunction() {
			@Override
			public void func(String result) {
				// 1013: user data
				handler.sendMessage(handler.obtainMessage(
						1013, result));
				Log.e("用户资料", result);
			}
		});
	}

	/**
	 * Replaces the list on each call; it holds whatever views initView last found.
	 */
	private void initData() {
		mIvList = new ArrayList<ImageView>();
		mIvList.add(m1hoursView_iv);
		mIvList.add(m1DaysView_iv);
		mIvList.add(m2DaysView_iv);
		mIvList.add(m5DaysView_iv);
		mIvList.add(m7DaysView_iv);
		mIvList.add(m15DaysView_iv);
	}

	private void initUI() {
		mTitleView.setText("兑换流量");
		mReturnView.setVisibility(View.INVISIBLE);

	}

	private void initView(View view) {
		mTitleView = (TextView) view.findViewById(R.id.top_title_tv);
		mReturnView = (ImageView) view.findViewById(R.id.top_back_iv);
		mGoldView = (TextView) view.findViewById(R.id.flow_user_gold_tv);
		m1hoursView_iv = (ImageView) view
				.findViewById(R.id.flow_1h_select_iv);
		m1DaysView_iv = (ImageView) view.findViewById(R.id.flow_1d_select_iv);
		m2DaysView_iv = (ImageView) view.findViewById(R.id.flow_2d_select_iv);
		m5DaysView_iv = (ImageView) view.findViewById(R.id.flow_5d_select_iv);
		m7DaysView_iv = (ImageView) view.findViewById(R.id.flow_7d_select_iv);
		m15DaysView_iv = (ImageView) view
				.findViewById(R.id.flow_15d_select_iv);
		view.findViewById(R.id.flow_ok_tv).setOnClickListener(this);
		view.findViewById(R.id.flow_15d_iv).setOnClickListener(this);
		view.findViewById(R.id.flow_7d_iv).setOnClickListener(this);
		view.findViewById(R.id.flow_5d_iv).setOnClickListener(this);
		view.findViewById(R.id.flow_2d_iv).setOnClickListener(this);
		view.findViewById(R.id.flow_1d_iv).setOnClickListener(this);
		view.findViewById(R.id.flow_1h_iv).setOnClickListener(this);
	}

	/**
	 * Checks only the view at index and unchecks the rest; an index outside 0 to 5, such as -1,
	 * leaves all six unchecked.
	 */
	private void setImageBack(int index) {
		for (int i = 0; i < mIvList.size(); i++) {
			if (i != index) {
				mIvList.get(i).setBackgroundDrawable(
						getResources().getDrawable(R.drawable.list_btn_uncheck));
			} else {
				mIvList.get(i).setBackgroundDrawable(
						getResources().getDrawable(R.drawable.list_btn_check));
			}
		}
	}

	/**
	 * Only a reply with code 0 changes anything; any other code leaves totalGold, the label and
	 * the WifiApplication fields as they were.
	 */
	final void setUserData(String json) {
		GetUserDataEntity gudEntity = new Gson().fromJson(json,
				GetUserDataEntity.class);
		if (gudEntity.code == 0) {
			totalGold = gudEntity.gold;
			mGoldView.setText(gudEntity.gold + "");
			WifiApplication.makeMoney = gudEntity.todaygain;
			WifiApplication.totalExchange = gudEntity.total_exchange;
			WifiApplication.remaintime = gudEntity.remaintime;
			LogUtil.e("兑换之后的金币数量", gudEntity.gold + "");
		}
	}

	/**
	 * type is 1..6. The message uses durationLabel from the most recent accepted selection. Only the
	 * positive button sends a request.
	 */
	private void showWindws(final int type) {
		// Uses MonocerusMainActivity.content as the context, so the shared builder is created with
		// that context.
		getBuilderInstance(MonocerusMainActivity.content).setTitle("")
				.setMessage("确认兑换" + durationLabel + "流量？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exchangeflow(type);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * A Handler built with no arguments binds to the Looper of the thread that creates the
	 * fragment, so parsing and view updates run there and not in the HTTP callback.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 1013:
				setUserData(msg.obj.toString());
				break;

			case 1012:
				dealExchange(msg.obj.toString());
				break;
			default:
				break;
			}

		};
	};

	/**
	 * On code 0, shows the server's message and replaces totalGold with the returned balance, so
	 * later selections are checked against the new amount.
	 */
	private void dealExchange(String json) {
		ExchangeResultEntity exchangeRet = new Gson().fromJson(json,
				ExchangeResultEntity.class);
		if (exchangeRet.code == 0) {
			ToastUtil.show(getActivity().getApplicationContext(),
					exchangeRet.msg);
			// The selection is not cleared, so pressing OK again opens the dialog for the same
			// type.
			totalGold = exchangeRet.gold;
			mGoldView.setText(exchangeRet.gold + "");
		}
	}

	/**
	 * Annotation-bound twin of onClick; it has the same cases and the same effects.
	 */
	@OnClick({R.id.flow_ok_tv, R.id.flow_15d_iv, R.id.flow_7d_iv,
			R.id.flow_5d_iv, R.id.flow_2d_iv, R.id.flow_1d_iv,
			R.id.flow_1h_iv})
	public void ClickMethod(View view) {
		switch (view.getId()) {
		case R.id.flow_1h_iv:
			if (totalGold >= ONE_HOUR) {
				isSelect = true;
				durationLabel = "1小时";
				mIndexId = 0;
				setImageBack(mIndexId);
			} else {
				ToastUtil.show(MonocerusMainActivity.content, toastMsg);
			}
			break;
		case R.id.flow_1d_iv:
			if (totalGold >= ONE_DAY) {
				isSelect = true;
				durationLabel = "1天";
				mIndexId = 1;
				setImageBack(mIndexId);
			} else {
				ToastUtil.show(MonocerusMainActivity.content, toastMsg);
			}
			break;
		case R.id.flow_2d_iv:
			if (totalGold >= TWO_DAY) {
				isSelect = true;
				durationLabel = "2天";
				mIndexId = 2;
				setImageBack(mIndexId);
			} else {
				ToastUtil.show(MonocerusMainActivity.content, toastMsg);
			}
			break;
		case R.id.flow_5d_iv:
			if (totalGold >= FIVE_DAY) {
				isSelect = true;
				durationLabel = "5天";
				mIndexId = 3;
				setImageBack(mIndexId);
			} else {
				ToastUtil.show(MonocerusMainActivity.content, toastMsg);
			}
			break;
		case R.id.flow_7d_iv:
			if (totalGold >= TEN_DAY) {
				isSelect = true;
				durationLabel = "10天";
				mIndexId = 4;
				setImageBack(mIndexId);
			} else {
				ToastUtil.show(MonocerusMainActivity.content, toastMsg);
			}
			break;
		case R.id.flow_15d_iv:
			if (totalGold >= FIFTEEN_DAY) {
				isSelect = true;
				durationLabel = "15天";
				mIndexId = 5;
				setImageBack(mIndexId);
			} else {
				ToastUtil.show(MonocerusMainActivity.content, toastMsg);
			}
			break;
		case R.id.flow_ok_tv:
			if (isSelect) {
				if (mIndexId != -1) {
					// the server's exchange type is the option index plus one
					showWindws(mIndexId + 1);
				} else {
					ToastUtil.show(MonocerusMainActivity.content, toastMsg);
				}
			} else {
				ToastUtil.show(MonocerusMainActivity.content, "请先选择您需要兑换的流量时长");
			}
			break;
		}
	}
	/**
	 * Receives clicks from the seven views that initView registers.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Each option follows one pattern: it is accepted only when totalGold reaches its cost,
		// and a refused click keeps the earlier selection and highlight.
		case R.id.flow_1h_iv:
			if (totalGold >= ONE_HOUR) {
				isSelect = true;
				durationLabel = "1小时";
				mIndexId = 0;
				setImageBack(mIndexId);
			} else {
				ToastUtil.show(MonocerusMainActivity.content, toastMsg);
			}
			break;
		case R.id.flow_1d_iv:
			if (totalGold >= ONE_DAY) {
				isSelect = true;
				durationLabel = "1天";
				mIndexId = 1;
				setImageBack(mIndexId);
			} else {
				ToastUtil.show(MonocerusMainActivity.content, toastMsg);
			}
			break;
		case R.id.flow_2d_iv:
			if (totalGold >= TWO_DAY) {
				isSelect = true;
				durationLabel = "2天";
				mIndexId = 2;
				setImageBack(mIndexId);
			} else {
				ToastUtil.show(MonocerusMainActivity.content, toastMsg);
			}
			break;
		case R.id.flow_5d_iv:
			if (totalGold >= FIVE_DAY) {
				isSelect = true;
				durationLabel = "5天";
				mIndexId = 3;
				setImageBack(mIndexId);
			} else {
				ToastUtil.show(MonocerusMainActivity.content, toastMsg);
			}
			break;
		case R.id.flow_7d_iv:
			if (totalGold >= TEN_DAY) {
				isSelect = true;
				durationLabel = "10天";
				mIndexId = 4;
				setImageBack(mIndexId);
			} else {
				ToastUtil.show(MonocerusMainActivity.content, toastMsg);
			}
			break;
		case R.id.flow_15d_iv:
			if (totalGold >= FIFTEEN_DAY) {
				isSelect = true;
				durationLabel = "15天";
				mIndexId = 5;
				setImageBack(mIndexId);
			} else {
				ToastUtil.show(MonocerusMainActivity.content, toastMsg);
			}
			break;
		// Needs an accepted option; for example, index 3 (5 days) sends type 4.
		case R.id.flow_ok_tv:
			if (isSelect) {
				if (mIndexId != -1) {
					showWindws(mIndexId + 1);
				} else {
					ToastUtil.show(MonocerusMainActivity.content, toastMsg);
				}
			} else {
				ToastUtil.show(MonocerusMainActivity.content, "请先选择您需要兑换的流量时长");
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false inflates the layout without attaching it to container; the fragment
		// manager attaches the returned view.
		View view = inflater.inflate(R.layout.fragment_exchange, container,
				false);
		// Lets BaseFragment consume touches on the root so they do not reach views underneath.
		view.setOnTouchListener(this);
		initView(view);
		// The request is asynchronous; the balance label stays unchanged until the reply is
		// handled.
		getUserData();
		initUI();
		initData();
		return view;
	}

	/**
	 * Runs each time the fragment starts, so the balance is fetched again; on first display this
	 * follows onCreateView, which sends two getuserdata requests.
	 */
	@Override
	public void onStart() {
		super.onStart();
		getUserData();
		initUI();
		initData();
	}

}
