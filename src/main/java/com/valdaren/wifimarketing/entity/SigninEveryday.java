/*
 * Builds the daily sign-in screen: a refresh button, a back button to MainFrame view 1, and a row
 * of seven day icons with labels created in code. initData reads today's weekday in the GMT+8 zone
 * and turns it into a Monday-first index. For each day it adds an ImageView and a TextView to the
 * signin_week_range1 layout, making today larger and picking the image and colour by whether the
 * day comes before, on or after today. Sizes scale with the screen width against a 544-pixel base.
 * initView adds nothing.
 */
package com.valdaren.wifimarketing.entity;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.activity.MainActivity;

import java.util.Calendar;
import java.util.TimeZone;

public class SigninEveryday {

	private static SigninEveryday _instance = null;
	private String[] weekString = { "", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd","\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd" };
	/**
	 * Gold amount per day, indexed with Monday as 0, so Sunday shows 16.
	 */
	private String[] weekGold = { "10", "11", "12", "13","14", "15", "16" };
	
	public static SigninEveryday instance(){
		if (_instance == null){
			_instance = new SigninEveryday();
		}
		return _instance;
	}
	
	public void initData(){
		ViewManager.setButtonListener(R.id.btn_signin_every_refresh,new OnClickListener(){
			@Override
			public void onClick(View v) {
				Toast.makeText(MainActivity.content, "", Toast.LENGTH_SHORT).show();
			}
		});
		
		ViewManager.setButtonListener(R.id.btn_signin_every_back,new OnClickListener(){
			@Override
			public void onClick(View v) {
				MainFrame.instance().showView(1);
			}
		});
		
		Calendar c = Calendar.getInstance(); 
		// Setting the zone after getInstance makes later field reads use GMT+8, so the weekday
		// follows that zone and not the device's.
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		Resources res = MainActivity.content.getResources();
		// day index with Monday as 0 and Sunday as 6
		int index = c.get(Calendar.DAY_OF_WEEK) - 2;
		// sizes are scaled relative to a 544px-wide layout
		float scale = MainActivity.SCREEN_WIDTH * 1.0f / 544;
		// DAY_OF_WEEK is 1 for Sunday, which gives -1 and is mapped to 6; Monday (2) gives 0.
		if (index < 0){
			index = 6;
		}
		RelativeLayout topLayout = (RelativeLayout) MainActivity.content.findViewById(R.id.signin_week_range1);
		
		// For example, on a 1080-pixel-wide screen scale is about 1.985, so other days get 142 px
		// and today gets 222 px.
		int normalWidth = (int)( 72 * scale);
		int selectWidth = (int)( 112 * scale);
		
		for (int i=0; i<7; i++){
			ImageView week_range_view = new ImageView(MainActivity.content);
			
			// Ids 1000+i let each icon sit to the right of the one before it and let its label
			// align to it. Labels use 2000+i so the two id sets never overlap.
			week_range_view.setId(1000 + i);
			RelativeLayout.LayoutParams rlp = null;
			if (i == index){
				rlp = new RelativeLayout.LayoutParams(selectWidth, selectWidth);
			}else{
				rlp = new RelativeLayout.LayoutParams(normalWidth, normalWidth);
			}
			
			rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);	
			if (i < index){
				week_range_view.setImageResource(R.drawable.signin_image_1);
				// Other days get a fixed 20-pixel top margin, which is not scaled. They sit lower
				// while today's larger icon stays flush with the top.
				rlp.setMargins(0, 20, 0, 0);
			}else if (i == index){
				week_range_view.setImageResource(R.drawable.signin_image_3);
			}else{
				rlp.setMargins(0, 20, 0, 0);
				week_range_view.setImageResource(R.drawable.signin_image_2);
			}
			if (i > 0){
				rlp.addRule(RelativeLayout.RIGHT_OF, 1000 + i - 1);
			}
			week_range_view.setScaleType(ScaleType.FIT_XY);
			
			week_range_view.setLayoutParams(rlp);
			topLayout.addView(week_range_view);
			
			TextView day_gold_txt = new TextView(MainActivity.content);
			day_gold_txt.setId(2000 + i);
			day_gold_txt.setText("\ufffd\ufffd\ufffd\ufffd" + weekString[i] + "\n" + weekGold[i] + "\ufffd\ufffd\ufffd");
			if (i == index){
				// setTextSize takes scaled pixels; the scaled value is cast to int first, so a
				// scale of 1.985 gives 29 for today and 19 for other days.
				day_gold_txt.setTextSize((int)( 15 * scale));
			}else{
				day_gold_txt.setTextSize((int)( 10 * scale));
			}
			// Days up to and including today get one colour, and later days get grey.
			if (i <= index){
				day_gold_txt.setTextColor(0xFF0710F0);
			}else{
				day_gold_txt.setTextColor(0xFF333333);
			}
			RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Each label overlays the top-left corner of its own icon, shifted by the margins set
			// below.
			rlp1.addRule(RelativeLayout.ALIGN_LEFT, 1000 + i);
			rlp1.addRule(RelativeLayout.ALIGN_TOP, 1000 + i);
			if (i == index){
				rlp1.setMargins((int)( 10 * scale), 20, 0, 0);
			}else{
				rlp1.setMargins((int)( 5 * scale), 20, 0, 0);
			}
			day_gold_txt.setLayoutParams(rlp1);
			topLayout.addView(day_gold_txt);
		}
		
	}
	
	public void initView(LayoutInflater inflater, ViewFlipper vft){
		
	}
}
