/*
 * Owns the single ViewFlipper that holds every page and switches which child is shown. init
 * creates the flipper, makes it the activity's content and lets each page singleton add its
 * children in a fixed order. It then starts the loading sequence. showPage picks the slide
 * direction by comparing the target index with the current one. The static setButtonListener
 * helpers attach click listeners and skip ids that are not found.
 */
package com.valdaren.wifimarketing.entity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.activity.MainActivity;

public class ViewManager {
	private static ViewManager _instance = null;
	private ViewFlipper vft;
	/**
	 * -1 means nothing has been shown yet, so the first showPage always counts as a change.
	 */
	private int _currentIndex = -1;
	private ViewManager(){
		
	}
	
	public static ViewManager instance(){
		if (_instance == null){
			_instance = new ViewManager();
		}
		return _instance;
	}
	
	public static void setButtonListener(int id, OnClickListener listener){
		View view = MainActivity.content.findViewById(id);
		if (view != null){
			view.setOnClickListener(listener);
		}
	}
	
	public static void setButtonListener(View p, int id, OnClickListener listener){
		View view = p.findViewById(id);
		if (view != null){
			view.setOnClickListener(listener);
		}
	}
	
	public void init(){
		LayoutInflater inflater = LayoutInflater.from(MainActivity.content);
		vft = new ViewFlipper(MainActivity.content);

        LinearLayout mainLayout = new LinearLayout(MainActivity.content); // 建立LinearLayout对象  
        mainLayout.addView(vft); // 向LinearLayout容器中添加ViewFlipper 
        MainActivity.content.setContentView(mainLayout); // 向activity中添加布局管理器
        
        // This call order fixes every page's flipper index; for example, the login pages take 0 to
        // 2. Reordering these calls shifts every index the pages record.
        PageLogin.instance().initView(inflater, vft);
        MainFrame.instance().initView(inflater, vft);
        PageFirst.instance().initView(inflater, vft);
        PageSecond.instance().initView(inflater, vft);
        PageThree.instance().initView(inflater, vft);
        
        
        PageLogin.instance().showLoadingView();
	}
	
	/**
	 * Switches without setting animations but records the index, so the next showPage can pick a
	 * direction.
	 */
	public void showLoading(int index){
		vft.setDisplayedChild(index);
		_currentIndex = index;
	}
	
	public void showPage(int index){
		if (_currentIndex != index){
			// Going to a higher index slides right-in/left-out, and a lower one slides the other
			// way; for example, going from 1 to 4 uses right_in.
			if (_currentIndex < index){ 
				vft.setInAnimation(MainActivity.content, R.anim.right_in);
				vft.setOutAnimation(MainActivity.content, R.anim.left_out);
			}else{
				vft.setInAnimation(MainActivity.content, R.anim.left_in);
				vft.setOutAnimation(MainActivity.content, R.anim.right_out);
			}
			vft.setDisplayedChild(index);
		}
		_currentIndex = index;
	}
}
