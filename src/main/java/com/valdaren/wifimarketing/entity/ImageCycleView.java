/*
 * Builds a banner from a ViewPager that fills the frame and a row of dots at its bottom centre.
 * loadData turns each ImageInfo into a page through the caller's callback and adds one dot per
 * page. It then installs an adapter over the page list and starts a Handler runnable that advances
 * one page every mDelayed ms, wrapping to the first page after the last. Page changes, whether
 * timed or swiped, recolour the dots through showDot. A tap on a page hands that page's ImageInfo
 * to the listener, if one is set.
 */
package com.valdaren.wifimarketing.entity;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播: pages turn on a delay, the dots show the current page, and a tap reports its page.
 */
public class ImageCycleView extends FrameLayout {

	public enum IndicationStyle {
		COLOR
	}

	public interface LoadImageCallBack {
		ImageView loadAndDisplay(ImageInfo imageInfo);
	}

	public interface OnPageClickListener {
		void onClick(View imageView, ImageInfo imageInfo);
	}

	public static class ImageInfo {
		public Object image;
		public Object value;
		public Object caption;

		public ImageInfo(Object image, Object value, Object caption) {
			this.image = image;
			this.value = value;
			this.caption = caption;
		}
	}

	private ViewPager mViewPager;
	private LinearLayout mDotLayout;
	private List<ImageView> mPages = new ArrayList<ImageView>();
	private long mDelayed = 3000;
	/**
	 * These defaults apply until setIndicationStyle is called: opaque grey for the other dots and
	 * opaque white for the current one.
	 */
	private int mUnFocusColor = 0xff888888, mFocusColor = 0xffffffff;
	private float mRatio = 1;
	private OnPageClickListener mListener;
	private Handler mHandler = new Handler();
	private Runnable mCycle = new Runnable() {
		@Override
		public void run() {
			// The size check keeps the modulo from dividing by zero when no page is loaded. The
			// runnable reposts itself either way, so once started it keeps running on the main
			// Handler.
			if (mPages.size() > 0) {
				// With 3 pages, item 2 moves to (2 + 1) % 3 = 0, back to the first page.
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size());
			}
			// mDelayed is read on every turn, so a setCycleDelayed call takes effect from the next
			// post.
			mHandler.postDelayed(this, mDelayed);
		}
	};

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mDotLayout = new LinearLayout(context);
		addView(mDotLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		// Both swipes and timed turns arrive here, so the dots follow either kind of change.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDot(position);
			}
		});
	}

	public void setCycleDelayed(long delayed) {
		mDelayed = delayed;
	}

	/**
	 * Dots are drawn in unFocusColor, the current one in focusColor; ratio scales their size.
	 */
	public void setIndicationStyle(IndicationStyle style, int unFocusColor, int focusColor, float ratio) {
		// New colours appear on the next showDot call. The ratio only matters on the next
		// loadData, which sizes the dots.
		mUnFocusColor = unFocusColor;
		mFocusColor = focusColor;
		mRatio = ratio;
	}

	public void setOnPageClickListener(OnPageClickListener listener) {
		mListener = listener;
	}

	/**
	 * One page per entry, each view made by the callback. Cycling starts from the first page.
	 */
	public void loadData(List<ImageInfo> list, LoadImageCallBack callBack) {
		mPages.clear();
		mDotLayout.removeAllViews();
		// The dot side in pixels is 8 dp times the ratio, truncated. At density 2 and ratio 1.5
		// that is 8 * 1.5 * 2 = 24 px, with 12 px margins on every side.
		int size = (int) (8 * mRatio * getResources().getDisplayMetrics().density);
		// Each page's click listener captures its own info, so a tap reports the ImageInfo that
		// page was built from.
		for (final ImageInfo info : list) {
			ImageView page = callBack.loadAndDisplay(info);
			page.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onClick(v, info);
					}
				}
			});
			mPages.add(page);
			View dot = new View(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 2, size / 2, size / 2, size / 2);
			mDotLayout.addView(dot, params);
		}
		mViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mPages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// A position always maps to the same view object. It is added to the container and
				// returned as the key that isViewFromObject compares by identity.
				container.addView(mPages.get(position));
				return mPages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// The first dot is lit here for the starting page, before any page change has been
		// reported.
		showDot(0);
		// Removing the runnable first keeps repeated loadData calls from stacking several cycles
		// that would each advance the pager.
		mHandler.removeCallbacks(mCycle);
		mHandler.postDelayed(mCycle, mDelayed);
	}

	final void showDot(int position) {
		for (int i = 0; i < mDotLayout.getChildCount(); i++) {
			// A position outside the dot count lights no dot.
			mDotLayout.getChildAt(i).setBackgroundColor(i == position ? mFocusColor : mUnFocusColor);
		}
	}
}
