/*
 * Wraps the ListView from spiner_window_layout in a focusable popup that sizes to its content and
 * closes on outside touches. The caller supplies an AbstractSpinerAdapter and an
 * IOnItemSelectListener. A row tap first dismisses the window and then passes the row's position
 * to the listener.
 */
package com.valdaren.wifimarketing.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.view.AbstractSpinerAdapter.IOnItemSelectListener;

/**
 * 下拉选择窗口: lists the adapter's items; a tap reports the position and closes the window.
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {
	private ListView mListView;
	private IOnItemSelectListener mItemSelectListener;

	public SpinerPopWindow(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// Older Android releases only dismiss a popup on outside touches when it has a background,
		// so a white one is set.
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
		mListView = (ListView) view.findViewById(R.id.spiner_list);
		mListView.setOnItemClickListener(this);
	}

	public void setAdatper(AbstractSpinerAdapter adapter) {
		mListView.setAdapter(adapter);
	}

	public void setItemListener(IOnItemSelectListener listener) {
		mItemSelectListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Because the window is dismissed before the callback runs, a listener that reopens it
		// finds it already closed.
		dismiss();
		if (mItemSelectListener != null) {
			mItemSelectListener.onItemClick(pos);
		}
	}
}
