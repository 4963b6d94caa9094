/*
 * Runs a daily prize wheel screen. On start it fetches the remaining draw count and the user's
 * coin balance, and each press of the start button asks the server for a draw and spins the wheel
 * image to the sector for the coins won. Network callbacks never touch views; they post the raw
 * response to handler, which parses it on the main thread. A successful draw takes two messages,
 * 1007 to parse and 1014 to animate, and the animation listener shows the prize and refreshes the
 * counters only when the spin ends. The fields index, sectorFound, mGolds and mTimes carry state
 * between these steps.
 */
package com.valdaren.wifimarketing.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.entity.AwardInfoEntity;
import com.valdaren.wifimarketing.entity.AwardRandomEntity;
import com.valdaren.wifimarketing.entity.CallbackFunction;
import com.valdaren.wifimarketing.entity.GetUserDataEntity;
import com.valdaren.wifimarketing.utils.HttpUtil;
import com.valdaren.wifimarketing.utils.LogUtil;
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
 * 每日抽奖转盘
 */

@SuppressLint("HandlerLeak")
public class LuckDrawActivity extends BaseActivity {
	@ViewInject(R.id.actionbar_title)
	private TextView mActionbarTitleView;
	@ViewInject(R.id.actionbar_return)
	private ImageView mActionbarReturnView;

	@ViewInject(R.id.luckdrawdetail)
	private TextView mLuckDrawDetailView;
	@ViewInject(R.id.luckDrawLayout)
	private RelativeLayout mLuckDrawLayout;
	@ViewInject(R.id.luckDraw)
	private ImageView mWheelView;
	@ViewInject(R.id.startLuckDraw)
	private Button StartBtn;
	@ViewInject(R.id.localgold)
	TextView mGoldView;
	@ViewInject(R.id.remaintimes)
	TextView mRemaintimesView;

	/**
	 * Start angle of each RotateAnimation; the shown code never changes it, so every spin begins
	 * from 0 degrees rather than where the last one stopped.
	 */
	private int startDegree = 0; // 开始
	// 圈数
	private int[] laps = { 4, 5, 6, 7 };
	// 角度
	private int[] angles = new int[] { 0, 60, 120, 180, 240, 300 };
	/**
	 * golds, angles and lotteryStr are parallel arrays indexed by sector: index 2 pairs 10000
	 * coins with a 120-degree turn and the 10000-coin text, so reordering one means reordering all
	 * three.
	 */
	private int[] golds = { 500, 200, 10000, 5000, 2000, 1000 };
	// 每圈的耗时
	private static final long ONE_WHEEL_TIME = 600;
	/**
	 * Static, so the coin total and draw count outlive this activity instance; setGold overwrites
	 * mGolds from the server, while doAwardView adds each win locally.
	 */
	static int mGolds;
	static int mTimes;
	String[] lotteryStr = { "500金币", "200金币", "10000金币", "5000金币", "2000金币",
			"1000金币" };
	/**
	 * Set by doAwardView before the spin and read by the end listener together with index.
	 */
	boolean sectorFound = true;
	/**
	 * Created on the main thread, so responses posted here are parsed and shown on the UI thread.
	 * Codes: 1006 draw info, 1007 draw result, 1014 spin, 2000 user data.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1006: // 获取剩余抽奖次数
				dealAwardInfo(msg.obj.toString());
				break;
			case 1007: // 处理抽奖结果
				dealAwardRandom(msg.obj.toString());
				break;
			case 1014: // 转动转盘
				doAwardView(msg.obj);
				break;
			case 2000: // 获取当前金币
				setGold(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Parses the awardinfo response; only code 0 updates mTimes and its label, and any other code
	 * is ignored without a message.
	 */
	final void dealAwardInfo(String s) {
		Gson gson = new Gson();
		AwardInfoEntity entity = gson.fromJson(s, AwardInfoEntity.class);
		if (entity.code == 0) {
			LogUtil.e("抽奖信息", s);
			mTimes = entity.remaintimes;
			mRemaintimesView.setText("剩余 " + mTimes + " 次");
		}
	}

	final void dealAwardRandom(String s) {
		Gson gson = new Gson();
		AwardRandomEntity entity = gson.fromJson(s, AwardRandomEntity.class);
		Log.e("获取到的抽奖金币数", s);
		if (entity.code == 0) {
			mTimes = entity.remaintimes;

			// Posting 1014 instead of calling doAwardView queues the spin behind any messages
			// already pending on the same handler.
			handler.sendMessage(handler.obtainMessage(1014,
					entity));

		} else {

			// A non-zero code shows the server's message and starts no spin, leaving mTimes
			// unchanged.
			ToastUtil.show(this, entity.msg);
		}

	}

	/**
	 * Maps the won coin amount to its sector. An amount not in golds leaves index at -1, so
	 * sectorFound becomes false, the wheel turns one degree past whole laps, and the end toast
	 * reports failure.
	 */
	final void doAwardView(Object s) {
		AwardRandomEntity entity = (AwardRandomEntity) s;
		// 根据中奖金币确定扇区
		if (entity.gold == 200) {
			index = 1;
		}
		if (entity.gold == 500) {
			index = 0;
		}

		if (entity.gold == 10000) {
			index = 2;
		}

		if (entity.gold == 5000) {
			index = 3;
		}
		if (entity.gold == 2000) {
			index = 4;
		}

		if (entity.gold == 1000) {
			index = 5;
		}
		// 计算圈数
		int lap = this.laps[(int) (Math.random() * this.laps.length)];
		// 将角度转向调整
		int angle = 1;
		if (index != -1) {
			sectorFound = true;
			angle = this.angles[index];
			// The win is added to the local total rather than refetched; for example 1000 coins
			// plus a 5000 win shows 6000 when the spin ends.
			mGolds += golds[index];
			mTimes = entity.remaintimes;
		} else {
			sectorFound = false;
		}

		// 旋转的角度
		int degrees = 360 * lap + angle;

		// 动画时间
		long time = (angle / 360 + lap) * ONE_WHEEL_TIME;

		// 创建Animation对象
		RotateAnimation rotate = new RotateAnimation(startDegree, degrees
				+ startDegree, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		// angle / 360 is integer division and every angle is below 360, so the duration is lap *
		// 600 ms; lap 5 with sector 2 turns 1920 degrees in 3000 ms.
		rotate.setDuration(time);
		rotate.setFillAfter(true);
		rotate.setInterpolator(LuckDrawActivity.this,
				android.R.anim.accelerate_decelerate_interpolator);

		rotate.setAnimationListener(al);
		// The end listener al, not this method, reports the result, so the toast and labels change
		// only after the full duration.
		mWheelView.startAnimation(rotate);

	}

	/**
	 * -1 means no sector matched; doAwardView does not reset it before mapping, so it depends on
	 * onAnimationEnd having set it back to -1 after the previous spin.
	 */
	int index = -1;

	/**
	 * Sends two independent GET requests on one HttpUtils instance; their replies may arrive in
	 * either order, and a failed request produces no message or retry.
	 */
	private void getAwardInfo() {
		String url = LoginActivity.loginUrl + "/awardinfo?"
				+ FinalLogin.getTokenString();

		// This callback ignores its result; the draw count shown comes from the xUtils request
		// below.
		LoginActivity.openHttp(url, new CallbackFunction() {

			@Override
			public void func(String result) {

			}
		});
		Log.e("每日抽奖信息获取", url);
		HttpUtils httpUtils = HttpUtil.getHttpUtils(this);
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				handler.sendMessage(handler.obtainMessage(
						1006, responseInfo.result));
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
		String url2 = LoginActivity.loginUrl + "/getuserdata?"
				+ FinalLogin.getTokenString();
		LogUtil.e("获取金币url", url2);
		httpUtils.send(HttpMethod.GET, url2, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				handler.sendMessage(handler.obtainMessage(
						2000,
						responseInfo.result));
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	/**
	 * Called on each start-button press; the reply reaches the handler as message 1007 through the
	 * openHttp callback.
	 */
	final void getAwardRandom() {

		String url = LoginActivity.loginUrl + "/awardrandom?"
				+ FinalLogin.getTokenString();
		Log.e("获取后台返回的抽奖的金币", url);
		LoginActivity.openHttp(url, new CallbackFunction() {

			@Override
			public void func(String result) {
				handler.sendMessage(handler.obtainMessage(
						1007, result));
			}
		});
	}

	private Animation.AnimationListener al = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// index -1 covers an amount that matched no sector, and sectorFound is the flag
			// doAwardView set for this spin.
			if (index != -1 && sectorFound) {
				Toast.makeText(LuckDrawActivity.this, lotteryStr[index],
						Toast.LENGTH_LONG).show();
				mGoldView.setText("当前金币" + ":" + mGolds);
				mRemaintimesView.setText("剩余 " + mTimes + " 次");
				mGoldView.invalidate();
			} else
				Toast.makeText(LuckDrawActivity.this, "抽奖失败",
						Toast.LENGTH_LONG).show();
			// Resets for the next draw, because doAwardView assigns index only when an amount
			// matches.
			index = -1;
		}
	};

	private void initView() {

		mActionbarTitleView.setText("每日抽奖");
		mLuckDrawDetailView
				.setText("1、每日赠送一次免费抽奖机会，每完成一个任务可获得一次抽奖机会;\r\n"
						+ "2、部分游戏应用包含多个任务，可以获得多次抽奖机会;\r\n"
						+ "3、奖励会直接充值到账号;\r\n" + "4、抽奖次数每日清零。");

	}

	/**
	 * Parses the getuserdata response; on code 0 it replaces mGolds and mTimes but refreshes only
	 * the coin label, leaving the draw-count label to dealAwardInfo.
	 */
	final void setGold(String s) {
		Gson gson = new Gson();
		GetUserDataEntity entity = gson.fromJson(s, GetUserDataEntity.class);
		if (entity.code == 0) {
			mGolds = entity.gold;
			mTimes = entity.remaintime;
			mGoldView.setText("当前金币" + ":" + entity.gold);
			mGoldView.invalidate();

		}
	}

	private void setOnclick() {
		StartBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getAwardRandom();
			}
		});
	}

	/**
	 * Bound by xUtils through the annotation when ViewUtils.inject runs; only the return button is
	 * routed here, and it closes the screen.
	 */
	@OnClick({ R.id.actionbar_return })
	public void ClickMethod(View v) {
		switch (v.getId()) {
		case R.id.actionbar_return:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_luckdraw);
		ViewUtils.inject(this);
		initView();
		int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		// Sizes the wheel area to 80% of the screen width; for example, 1080 px wide gives 864 px
		// high. This must follow ViewUtils.inject so that mLuckDrawLayout is set, and the cast
		// requires its parent to be a LinearLayout.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mLuckDrawLayout.getLayoutParams();
		param.height = width - (width / 5);
		mLuckDrawLayout.setLayoutParams(param);
		setOnclick();
		// Runs after setOnclick, so the start button is live before the initial counts have
		// arrived.
		getAwardInfo();

	}

}
