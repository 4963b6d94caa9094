/*
 * Auto-rotating image banner built on a ViewPager. Its page list holds an extra copy of the last
 * image in front and of the first image at the end, so a swipe past either end can wrap around.
 * ImageShowPageAdapter serves pages straight from mImageViews, and ImageShowChangeListener maps
 * wrap pages back to real ones and moves the dot highlight. RefreshImageRunner, posted on mHandler
 * every three seconds, advances one page. mCurrentPage is a dot index, one less than the pager
 * item, and the layout provides five dots.
 */
package com.valdaren.wifimarketing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.entity.ImageEntity;
import com.valdaren.wifimarketing.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义广告展示
 */
public class AdvertisementShow extends FrameLayout {

	// 自动切换图片的时间间隔
	static final long DELAYED_TIME = 3000;
	private Context mContext;
	// 当前页面
	int mCurrentPage = 0;
	// 图片页面适配器
	private ImageShowPageAdapter mImageShowPageAdapter;
	// 旧的显示页面
	private int mOldPage = 0;
	/**
	 * Index 0 repeats the last real image and the final index repeats the first, so the real
	 * images sit at 1 to size - 2.
	 */
	List<ImageView> mImageViews;
	// 轮播点
	private List<View> mDots;
	ViewPager mViewPager;
	// 刷新图片
	RefreshImageRunner mRunner = new RefreshImageRunner(
			this);
	Handler mHandler;
	/**
	 * A drag clears this so the next runner tick skips its page turn; the runner sets it back to
	 * true afterwards.
	 */
	boolean mIsRefreshImage = true; // 页面选择是否触发自动更新的翻页

	public AdvertisementShow(Context context) {
		this(context, null);
	}

	public AdvertisementShow(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdvertisementShow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		initView();
	}

	/**
	 * Highlights the dot for mCurrentPage and resets the one highlighted before, so only one dot
	 * is red. Example: moving from dot 4 to dot 0 turns dot 0 red and dot 4 plain.
	 */
	final void changeDotView() {
		// 显示当前页面的轮播点
		mDots.get(mCurrentPage).setBackgroundResource(R.drawable.pic_point_red);
		// 如果当前页面与旧页面不同，则将旧页面的轮播点变为普通状态
		if (mCurrentPage != mOldPage) {
			mDots.get(mOldPage).setBackgroundResource(R.drawable.pic_point);
		}
		//将当前页面置为旧页面
		mOldPage = mCurrentPage;
	}

	/**
	 * 初始化布局和轮播点
	 */
	private void initView() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.advertisement, this);

		// 图片展示
		mViewPager = (ViewPager) findViewById(R.id.image_show);
		mImageViews = new ArrayList<ImageView>();
		mDots = new ArrayList<View>();
		
		//轮播点初始化
		mDots.add(findViewById(R.id.pin0));
		mDots.add(findViewById(R.id.pin1));
		mDots.add(findViewById(R.id.pin2));
		mDots.add(findViewById(R.id.pin3));
		mDots.add(findViewById(R.id.pin4));

		initAdertisement();
	}


	/**
	 * 广告初始化
	 */
	@SuppressLint("NewApi")
	public void initAdertisement() {
		// 图像资源
		mImageViews = new ArrayList<ImageView>();

		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ScaleType.FIT_XY);
		imageView.setBackground(getResources().getDrawable(
				R.drawable.advertisement_default));
		mImageViews.add(imageView);
		// Five placeholders, one per dot, sit between the two wrap pages, so there are seven pages
		// in all.
		for (int i = 0; i < 5; i++) {
			imageView = new ImageView(mContext);
			imageView.setScaleType(ScaleType.FIT_XY);
			imageView.setBackground(getResources().getDrawable(
					R.drawable.advertisement_default));
			mImageViews.add(imageView);
		}
		imageView = new ImageView(mContext);
		imageView.setScaleType(ScaleType.FIT_XY);
		imageView.setBackground(getResources().getDrawable(
				R.drawable.advertisement_default));
		mImageViews.add(imageView);

		mImageShowPageAdapter = new ImageShowPageAdapter(this);
		mViewPager.setAdapter(mImageShowPageAdapter);
		mViewPager.setOnPageChangeListener(new ImageShowChangeListener(this));

		// Item 1 is the first real page, so the banner opens on dot 0 and not on the wrap copy.
		mViewPager.setCurrentItem(1);
		// 延时执行自动翻页
		mHandler = new Handler();
		mHandler.postDelayed(mRunner, DELAYED_TIME);

	}

	@SuppressLint("NewApi")
	public void setImage(List<ImageEntity.Urls> urls) {
		int size = urls.size();
		// Hides the dots that have no image; for example, three URLs leave dots 3 and 4 gone. The
		// list needs one to five entries, because get(size - 1) needs at least one and mDots holds
		// five.
		for (int i = size; i < mDots.size(); i++) {
			mDots.get(i).setVisibility(View.GONE);
		}
		mImageViews = new ArrayList<ImageView>();

		// 首尾各多放一张，用于循环轮播
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ScaleType.FIT_XY);
		// The front wrap page shows the last URL.
		BitmapUtil.imageLoad(getContext(), imageView, urls.get(size - 1).url);
		mImageViews.add(imageView);
		for (int i = 0; i < size; i++) {
			imageView = new ImageView(mContext);
			imageView.setScaleType(ScaleType.FIT_XY);
			// 加载图片
			BitmapUtil
					.imageLoad(getContext(), imageView, urls.get(i).url);
			mImageViews.add(imageView);
		}
		imageView = new ImageView(mContext);
		imageView.setScaleType(ScaleType.FIT_XY);
		// The end wrap page shows the first URL.
		BitmapUtil.imageLoad(getContext(), imageView, urls.get(0).url);
		mImageViews.add(imageView);

		// A new adapter makes the pager read the replaced mImageViews list and its new count.
		mImageShowPageAdapter = new ImageShowPageAdapter(this);
		mViewPager.setAdapter(mImageShowPageAdapter);
		mViewPager.setOnPageChangeListener(new ImageShowChangeListener(this));

		mViewPager.setCurrentItem(1);
		mImageShowPageAdapter.notifyDataSetChanged();
	}

}
