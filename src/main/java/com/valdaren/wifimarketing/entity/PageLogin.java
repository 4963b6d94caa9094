/*
 * Builds the loading, login and logining pages inside the shared ViewFlipper and moves between
 * them with delayed handler callbacks. initView must run first, because it stores each page's
 * flipper index. showLoadingView shows the loading page, and one second later showLoginView
 * attaches the buttons and shows the login page. Pressing the login button shows the logining
 * page, and one second after that MainFrame is asked to show view 0.
 */
package com.valdaren.wifimarketing.entity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ViewFlipper;

import com.valdaren.wifimarketing.R;

public class PageLogin{
	private static PageLogin _instance = null;
	/**
	 * Guards initData so the listeners are attached only once, even though each trip to the login
	 * page calls it again.
	 */
	boolean _initComplete = false;
	
	
	private int _viewLoginIndex = 0;
	private int _viewLoadingIndex = 0;
	private int _viewLoginingIndex = 0;
	Handler handler = new Handler();
	
	private PageLogin(){
		
	}
	public static PageLogin instance(){
		if (_instance == null){
			_instance = new PageLogin();
		}
		return _instance;
	}
	public void initData(){
		if (!_initComplete){
			_initComplete = true;
			ViewManager.setButtonListener(R.id.btn_login_logo,new OnClickListener(){
				@Override
				public void onClick(View v) {
					
				}
			});
			ViewManager.setButtonListener(R.id.btn_type_login_btn,new OnClickListener(){
				@Override
				public void onClick(View v) {
					PageLogin.instance().showLoginingView();
					handler.postDelayed(showMainRunnable, 1000);
				}
			});
		}
	}
	
	public void initView(LayoutInflater inflater, ViewFlipper vft ){
		// Each index is the child count just before that page is added. ViewManager.init calls
		// this first on an empty flipper, so loading gets 0, login 1 and logining 2.
		_viewLoadingIndex = vft.getChildCount();
		vft.addView(inflater.inflate(R.layout.main_page_loading, null)); 		
		_viewLoginIndex = vft.getChildCount();
		vft.addView(inflater.inflate(R.layout.main_page_login, null));
		_viewLoginingIndex = vft.getChildCount();
		vft.addView(inflater.inflate(R.layout.main_page_logining, null));
		
	}
	
	public void showLoadingView(){
		ViewManager.instance().showLoading(_viewLoadingIndex);
		handler.postDelayed(showLoginRunnable, 1000);
	}
	Runnable showLoginRunnable = new Runnable(){
		public void run() {	
			// Exceptions from the page switch are printed here instead of escaping the handler
			// callback.
			try {
				showLoginView();
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("exception...");
			}
		}

	};
	Runnable showMainRunnable = new Runnable(){
		public void run() {	
			try {
				MainFrame.instance().showView(0);
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("exception...");
			}
		}

	};
	public void showLoginView(){
		initData();
		ViewManager.instance().showPage(_viewLoginIndex);
	}
	
	public void showLoginingView(){
		ViewManager.instance().showPage(_viewLoginingIndex);
	}
}
