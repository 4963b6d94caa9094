/*
 * Adds the exchange page to the shared ViewFlipper and attaches its button listener. initView
 * stores the page's index as the flipper's child count just before adding it. initData finds the
 * button through the whole activity, so the page must already be in the content view; if the
 * lookup finds nothing, no listener is set. setView keeps a reference to a view.
 */
package com.valdaren.wifimarketing.entity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ViewFlipper;
import android.widget.Toast;

import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.activity.MainActivity;

import java.util.List;
import java.util.Map;

public class PageSecond {
	private static PageSecond _instance = null;
	private View _thisView;
	private List<String> parent = null;
	private Map<String, List<String>> map = null;
	
	private int _viewExchangeIndex = 0;
	
	private PageSecond(){
		
	}
	public static PageSecond instance(){
		if (_instance == null){
			_instance = new PageSecond();
		}
		return _instance;
	}
	
	public void initData(){
		ViewManager.setButtonListener(R.id.btn_exchange,new OnClickListener(){
			@Override
			public void onClick(View v) {
				Toast.makeText(MainActivity.content, "", Toast.LENGTH_SHORT).show();
			}
		});	
		
	}	
	
	public void initView(LayoutInflater inflater, ViewFlipper vft){
		_viewExchangeIndex=vft.getChildCount();
		vft.addView(inflater.inflate(R.layout.main_page_second, null));
		
	}
	
	public void setView(View view){
		_thisView = view;
	}
}
