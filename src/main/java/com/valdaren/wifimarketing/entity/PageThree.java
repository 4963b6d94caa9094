/*
 * Adds six account-related pages to the shared ViewFlipper, wires the buttons that move between
 * them, and fills the order list with fixed sample rows. initView must run before initData,
 * because the click handlers read the indices it records. initData finds some buttons under the
 * view passed to setView and others through the whole activity. setView must therefore come first,
 * since a null parent makes the scoped lookups throw. The back buttons return to MainFrame view 2,
 * and the login button hands off to PageLogin.
 */
package com.valdaren.wifimarketing.entity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.ViewFlipper;

import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageThree {

	private static PageThree _instance = null;
	private View _thisView;
	

	/**
	 * Flipper indices set in initView. They stay 0 until then, so a click before initView would
	 * show child 0.
	 */
	int _viewAccountIndex = 0;
	int _viewBuyIndex = 0;
	int _viewGiveIndex = 0;
	int _viewOrderIndex = 0;
	int _viewOrderResIndex = 0;
	int _viewSuggestIndex = 0;
	private PageThree(){

	}
	/**
	 * Each row uses the same keys as the from array in initData; the adapter binds values by those
	 * keys, so a renamed key would break the binding.
	 */
	private List<Map<String, Object>> getData() { 
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(); 
		Map<String, Object> map = new HashMap<String, Object>(); 
		map.put("orderid", ""); 
		map.put("ordermoney", "\ufffd\ufffd\ufffd"); 
		map.put("orderdate", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"); 
		list.add(map); 
		Map<String, Object> map1 = new HashMap<String, Object>(); 
		map1.put("orderid", ""); 
		map1.put("ordermoney", "100"); 
		map1.put("orderdate", ""); 
		list.add(map1); 
		Map<String, Object> map2 = new HashMap<String, Object>(); 
		map2.put("orderid", ""); 
		map2.put("ordermoney", "500"); 
		map2.put("orderdate", ""); 
		list.add(map2); 
			
		return list; 
	}

	/**
	 * Logs the tapped row. SimpleAdapter reports the position as the item id, so both numbers
	 * match.
	 */
	private class ItemClickListener implements OnItemClickListener{
		public void onItemClick(AdapterView<?> parent,View view,int position,long id){
			System.out.println("click item " + position + " " + id);
		}
	}
	
	public static PageThree instance(){
		if (_instance == null){
			_instance = new PageThree();
		}
		return _instance;
	}
	
	public void initData(){
		ViewManager.setButtonListener(_thisView,R.id.btn_third_user_login, new OnClickListener(){
			@Override
			public void onClick(View v) {
				PageLogin.instance().showLoginView();
			}
		});
		
		ViewManager.setButtonListener(_thisView, R.id.btn_my_account,new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewManager.instance().showPage(_viewAccountIndex);
			}
		});
		
		ViewManager.setButtonListener(_thisView, R.id.btn_buy_money, new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewManager.instance().showPage(_viewBuyIndex);
			}
		});
		
		ViewManager.setButtonListener(_thisView, R.id.btn_my_orders, new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewManager.instance().showPage(_viewOrderIndex);
			}
		});
		
		// This lookup, and those for the back and pay buttons below, search the whole activity
		// content instead of _thisView.
		ViewManager.setButtonListener(R.id.btn_orders_result, new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewManager.instance().showPage(_viewOrderResIndex);
			}
		});
		
		ViewManager.setButtonListener(_thisView, R.id.btn_suggest, new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewManager.instance().showPage(_viewSuggestIndex);
			}
		});
		
		ViewManager.setButtonListener(R.id.btn_my_account_back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				MainFrame.instance().showView(2);
			}
		});
		ViewManager.setButtonListener(R.id.btn_images_buy_money_back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				MainFrame.instance().showView(2);
			}
		});
		ViewManager.setButtonListener(R.id.btn_give_friend_back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				MainFrame.instance().showView(2);
			}
		});
		ViewManager.setButtonListener(R.id.btn_second_back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				MainFrame.instance().showView(2);
			}
		});
		ViewManager.setButtonListener(R.id.btn_suggest_back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				MainFrame.instance().showView(2);
			}
		});
		// Paying leads back to the order list page.
		ViewManager.setButtonListener(R.id.btn_pay, new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewManager.instance().showPage(_viewOrderIndex);
			}
		});
		// The list is found through the activity, so the order-list page added in initView must
		// already be attached. The adapter copies the value of each from key into the view with
		// the matching id in the to array, row by row.
		ListView listView = (ListView) MainActivity.content.findViewById(R.id.myOrdersListView);
	    SimpleAdapter adapter = new SimpleAdapter(MainActivity.content, getData(), 
		R.layout.show_order_list_item, 
		new String[] { "orderid", "ordermoney", "orderdate" }, 
		new int[] { R.id.orderid, R.id.ordermoney, R.id.orderdate }); 
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener());
	}

	/**
	 * Each page's index is the child count just before it is added, so the six pages get
	 * consecutive indices starting at however many children already exist.
	 */
	public void initView(LayoutInflater inflater, ViewFlipper vft){
		_viewAccountIndex = vft.getChildCount();
		vft.addView(inflater.inflate(R.layout.main_page_third_my_account, null));
		_viewBuyIndex = vft.getChildCount();
		vft.addView(inflater.inflate(R.layout.main_page_third_buy_money1, null));
		_viewGiveIndex = vft.getChildCount();
		vft.addView(inflater.inflate(R.layout.main_page_third_give_friend, null));
		_viewOrderIndex = vft.getChildCount();
		vft.addView(inflater.inflate(R.layout.show_order_list, null));
		_viewOrderResIndex = vft.getChildCount();
		vft.addView(inflater.inflate(R.layout.alipay_pay_result, null));
		_viewSuggestIndex = vft.getChildCount();
		vft.addView(inflater.inflate(R.layout.main_page_third_suggest, null));
		
	}
	public void setView(View view){
		_thisView = view;
	}

}
