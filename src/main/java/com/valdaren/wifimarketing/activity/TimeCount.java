/*
 * Countdown that keeps LoginActivity's send-password button unclickable and shows the seconds left
 * on each tick, then restores the label and re-enables the button on finish. With 60000 ms and
 * 1000 ms ticks, the label counts down from about 60, and the division drops partial seconds.
 */
package com.valdaren.wifimarketing.activity;

import android.os.CountDownTimer;

/**
 * 倒计时类
 * 
 *
 */
class TimeCount extends CountDownTimer {
	
		final LoginActivity activity;
		   
		public TimeCount(LoginActivity activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		
		
		this.activity=activity;
	   
	}
	   
	@Override
	public void onFinish() {
	             
	    this.activity.mRamdom.setText("发送\n随机密码" );
	    this.activity.mRamdom.setClickable(true);
	                
	}

	@Override
	public void onTick(long millisUntilFinished) {
	            
	    this.activity.mRamdom.setClickable(false);
	    this.activity.mRamdom.setText("请稍等\n"+millisUntilFinished/1000+"秒" );
	               
	}
}
