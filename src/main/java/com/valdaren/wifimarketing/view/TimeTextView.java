package com.valdaren.wifimarketing.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdaren.wifimarketing.R;

import java.util.Timer;
import java.util.TimerTask;

public class TimeTextView extends LinearLayout {
	long mday, mhour, mmin;
	boolean run = false;
	 TextView vDay;
	 /**
	  * The Timer and Handler are static, so every instance shares one timer thread. The handler
	  * posts to the looper of the thread that loaded this class.
	  */
	 static Timer timer = new Timer();
	/** The scheduled ticks of the running countdown. */
	TimerTask ticking;
	static Handler mHandler = new Handler() {

	};
	/**
	 * Each tick hands the work to mHandler so the text is updated off the timer thread. Output is
	 * zero-padded, for example 1 day 2 h 5 min shows "01天02时05分". The countdown stops at zero.
	 */
	Runnable task = new Runnable() {
		@Override
		public void run() {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					run = true;
					ComputeTime();
					if (mday < 0) {
						setRun(false);
					}
					if (!run) {
						ticking.cancel();
					}
					
					vDay.setText("剩余时长:" + (mday < 10 ? "0" + mday : mday)+"天"
							+ (mhour < 10 ? "0" + mhour : mhour)+"时"
							+ (mmin < 10 ? "0" + mmin : mmin)+"分");
				}
			});

		}
	};

	public TimeTextView(Context context) {
		super(context);
		iniUI(context);
	}

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		iniUI(context);
	}

	public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		iniUI(context);
	}

	// 剩余时间减1分钟
	final void ComputeTime() {
		mmin--;
		if (mmin < 0) {
			// 分钟小于0时，小时减1，分钟置为59
			mhour--;
			mmin = 59;
			if (mhour < 0) {
				// 小时小于0时，天减1，小时置为23
				mhour = 23;
				mday--;
				if (mday < 0) {
					// 时间已到，停在0
					mday = 0;
					mhour = 0;
					mmin = 0;
				}
			}
		}
		if (mmin == 0 && mhour == 0 && mday == 0)
			run = false;
	}

	public void iniUI(Context context) {
		
		View view=LayoutInflater.from(context).inflate(R.layout.shenlan_time, null);
		vDay = (TextView) view.findViewById(R.id.vDay);
		addView(view);
	}

	public boolean isRun() {
		return run;
	}

	public void setRun(boolean run) {
		this.run = run;
	}

	/**
	 * 
	 * @param seconds 秒数
	 */
	public void setTimes(long seconds) {
		// Whole days, hours and minutes only; leftover seconds are dropped. Example: 90061 s gives
		// 1 day, 1 hour, 1 minute.
		long days = seconds / 60 / 60 / 24;
		long hours = (seconds - days * 60 * 60 * 24) / 60 / 60;
		long minutes = (seconds - days * 60 * 60 * 24 - hours * 60 * 60) / 60;
		
		mday = days;
		mhour = hours;
		mmin = minutes;
	}

	public void settextColor(int color) {
		vDay.setTextColor(color);
			}

	/**
	 * The first countdown tick comes after 1 s, and then one comes every 60 s, until the countdown
	 * reaches zero or the view leaves its window.
	 */
	public void start() {
		if (!isRun()) {
			setRun(true);
			ticking = new TimerTask() {
				@Override
				public void run() {
					task.run();
				}
			};
			timer.schedule(ticking, 1000, 1000 * 60);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (ticking != null) {
			ticking.cancel();
		}
		setRun(false);
	}
}
