/*
 * Keeps the looping banner consistent. Selecting a wrap page jumps without animation to the real
 * page it copies, and selecting a real page updates the dot index and the highlight.
 */
package com.valdaren.wifimarketing.view;

import android.support.v4.view.ViewPager;

/**
 * 页面选择改变监听
 */
class ImageShowChangeListener implements ViewPager.OnPageChangeListener {

	final AdvertisementShow advertisement;

	ImageShowChangeListener(AdvertisementShow advertisement) {
		this.advertisement = advertisement;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 如果收到页面滑动的信号不再触发翻页，否则会出现重复翻页的问题
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			advertisement.mIsRefreshImage = false;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int item) {
		int position = 0;
		if (item == 0) {
			// 轮播到新的一页时,因为是循环的，需要重新设置当前的页面
			position = advertisement.mImageViews.size() - 2;
		} else if (item == advertisement.mImageViews.size() - 1) {
			position = 1;
		} else {
			position = item;
		}
		// Example with seven pages: item 6 jumps to item 1, and selecting item 1 then sets
		// mCurrentPage to 0.
		if (item != position) {
			advertisement.mViewPager.setCurrentItem(position, false);// 无动画跳转到对应的真实页面
		} else {
			advertisement.mCurrentPage = item - 1;
			//更改轮播点
			advertisement.changeDotView();
		}

	}

}
