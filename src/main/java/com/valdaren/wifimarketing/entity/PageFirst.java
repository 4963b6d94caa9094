/*
 * Singleton for the pager's first page that wires its buttons and image carousel and adds three
 * sub-screens to the shared ViewFlipper. initView inflates the signin_everyday, random_award and
 * free_gold_withdraw layouts into the flipper and stores their child positions. The page's buttons
 * then pass those positions to ViewManager.showPage. setView must run before initData, because
 * initData looks up the carousel and several buttons in that view. Buttons on the sub-screens are
 * looked up without it, and three of them return through MainFrame.instance().showView(0).
 */
package com.valdaren.wifimarketing.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.a.a.a.e;
import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.activity.MainActivity;
import com.valdaren.wifimarketing.entity.ImageCycleView.ImageInfo;
import com.valdaren.wifimarketing.entity.ImageCycleView.IndicationStyle;
import com.valdaren.wifimarketing.entity.ImageCycleView.LoadImageCallBack;
import com.valdaren.wifimarketing.entity.ImageCycleView.OnPageClickListener;

import net.youmi.android.listener.Interface_ActivityListener;
import net.youmi.android.offers.OffersManager;

import java.util.ArrayList;

public class PageFirst {
	private View _thisView = null;
	/**
	 * Flipper positions filled in by initView; until it runs all three stay 0, so these buttons
	 * would show flipper child 0.
	 */
	int _viewSigninIndex = 0;
	int _viewRandomAwardIndex = 0;
	int _viewFreeGoldIndex = 0;

	private static PageFirst _instance = null;

	private PageFirst() {

	}

	/**
	 * Creates the single instance on the first call and returns that same one afterwards.
	 */
	public static PageFirst instance() {
		if (_instance == null) {
			_instance = new PageFirst();
		}

		return _instance;
	}

	public void initData() {
		// Passes _thisView, the page view given by setView, together with the id, so setView must
		// have run first.
		ViewManager.setButtonListener(_thisView, R.id.wifi_access,
				new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(MainActivity.content, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffdwifi",
								Toast.LENGTH_SHORT).show();
					}
				});

		ViewManager.setButtonListener(_thisView, R.id.wifisignin,
				new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewManager.instance().showPage(_viewSigninIndex);
					}
				});

		ViewManager.setButtonListener(_thisView, R.id.freeGold,
				new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewManager.instance().showPage(_viewFreeGoldIndex);
					}
				});

		ViewManager.setButtonListener(_thisView, R.id.randomGold,
				new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewManager.instance().showPage(_viewRandomAwardIndex);
					}
				});

		// Unlike the listeners above, these three pass no page view; each returns through
		// showView(0), which flips back to the index layout, rebuilds the pages and selects the
		// first one.
		ViewManager.setButtonListener(R.id.sigin_exchange_gold,
				new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						MainFrame.instance().showView(0);
					}
				});

		ViewManager.setButtonListener(R.id.exchangeButton,
				new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						MainFrame.instance().showView(0);
					}
				});

		ViewManager.setButtonListener(R.id.random_exchange_gold,
				new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						MainFrame.instance().showView(0);
					}
				});

		ViewManager.setButtonListener(R.id.startRandomButton,
				new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Animates the button view itself, found again through the activity
						// content rather than taken from v.
						ImageView rotatingwheel = (ImageView) MainActivity.content
								.findViewById(R.id.startRandomButton);

						AnimationSet mRotateAnim = new AnimationSet(true);

						// Rotates from 0 to 3600 degrees, ten full turns, about the view's centre
						// at 0.5 of its width and height.
						RotateAnimation rotateAnim = new RotateAnimation(0, 3600,
								Animation.RELATIVE_TO_SELF, 0.5F,
								Animation.RELATIVE_TO_SELF, 0.5F);
						// 4000 ms for ten turns averages 900 degrees per second.
						rotateAnim.setDuration(4000);

						mRotateAnim.addAnimation(rotateAnim);

						rotatingwheel.startAnimation(mRotateAnim);
					}
				});

		ViewManager.setButtonListener(_thisView, R.id.withdraw,
				new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the offers wall from the imported OffersManager; the listener body
						// is empty, so closing the wall triggers nothing here.
						OffersManager.getInstance(MainActivity.content).showOffersWall(new Interface_ActivityListener() {

							@Override
							public void onActivityDestroy(Context arg0) {
								// 在推荐墙被关闭时会回调此函数
							}
							
						});
					}
				});

		// 滚动图片
		ImageCycleView mAdView = (ImageCycleView) _thisView
				.findViewById(R.id.image_cycle_view);
		// 设置图片滚动时间
		mAdView.setCycleDelayed(3000);
		// 设置指示器样式为颜色
		mAdView.setIndicationStyle(IndicationStyle.COLOR, 0xff0000ff, 0xffff0000, 1);

		// Three fixed entries; the carousel cycles through them at the 3000 ms delay set above.
		ArrayList<ImageInfo> mAdList = new ArrayList<ImageInfo>();
		mAdList.add(new ImageInfo(
				"http://img.lakalaec.com/ad/57ab6dc2-43f2-4087-81e2-b5ab5681642d.jpg",
				"11", "eeee"));
		mAdList.add(new ImageInfo(
				"http://img.lakalaec.com/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg",
				"222", "rrrr"));
		mAdList.add(new ImageInfo(
				"http://img.lakalaec.com/ad/e4229e25-3906-4049-9fe8-e2b52a98f6d1.jpg",
				"333", "tttt"));

		// On tap, shows a short toast that ends with the tapped entry's value field.
		mAdView.setOnPageClickListener(new OnPageClickListener() {
			@Override
			public void onClick(View imageView, ImageInfo imageInfo) {
				Toast.makeText(MainActivity.content, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"+imageInfo.value.toString(),Toast.LENGTH_SHORT).show();
			}
		});

		// 设置图片资源
		mAdView.loadData(mAdList, new LoadImageCallBack() {
			@Override
			public ImageView loadAndDisplay(ImageInfo imageInfo) {
				// 加载并显示网络图片
				e iv = new e(MainActivity.content);
				// Called once per entry; each call creates a new instance of the imported type e
				// and sets its URL from the entry's image field.
				iv.setImageUrl(imageInfo.image.toString());
				return iv;
			}
		});
	}

	public void initView(LayoutInflater lf, ViewFlipper vf) {
		// Each index is read just before its addView, so it matches that layout's position: with 4
		// children present, the three indices become 4, 5 and 6.
		_viewSigninIndex = vf.getChildCount();
		vf.addView(lf.inflate(R.layout.signin_everyday, null));

		_viewRandomAwardIndex = vf.getChildCount();
		vf.addView(lf.inflate(R.layout.random_award, null));

		_viewFreeGoldIndex = vf.getChildCount();
		vf.addView(lf.inflate(R.layout.free_gold_withdraw, null));
	}

	public void setView(View view) {
		// Must be called before initData, which looks up the carousel and buttons in this view.
		_thisView = view;
	}
}
