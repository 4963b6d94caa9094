/*
 * Settings row for the personal centre: it inflates a title, a content text and a next-arrow image
 * into itself, and setView fills them in.
 */
package com.valdaren.wifimarketing.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdaren.wifimarketing.R;

/**
 * 个人中心设置布局事项
 * 
 */
public class PersonalSettingItemView extends LinearLayout {
	private TextView mTitleView;
	private TextView mContentView;
	private ImageView mNextView;

	public PersonalSettingItemView(Context context) {
		this(context, null);
	}

	public PersonalSettingItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PersonalSettingItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.personal_center_layout, this);

		mTitleView = (TextView) findViewById(R.id.title);
		mContentView = (TextView) findViewById(R.id.content);
		mNextView = (ImageView) findViewById(R.id.next);
	}

	/**
	 * Puts the drawable to the left of the title, then fills the texts through the other overload.
	 * The three-argument form leaves any drawable set earlier in place.
	 */
	public void setView(Drawable drawable, String title, String content,
			boolean next) {
		mTitleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
				null, null);
		setView(title, content, next);
	}

	public void setView(String title, String content, boolean next) {
		mTitleView.setText(title);
		mContentView.setText(content);
		// Uses GONE and not INVISIBLE, so a row without an arrow gives its space to the other
		// views.
		if (next) {
			mNextView.setVisibility(View.VISIBLE);
		} else {
			mNextView.setVisibility(View.GONE);
		}
	}
}
