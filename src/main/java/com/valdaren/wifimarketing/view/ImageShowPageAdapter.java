/*
 * Serves the banner's pages straight from AdvertisementShow.mImageViews, wrap copies included.
 * Each ImageView is added to the pager when its page is created and removed when the page is
 * destroyed.
 */
package com.valdaren.wifimarketing.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 图片展示适配器
 */
class ImageShowPageAdapter extends PagerAdapter {

	final AdvertisementShow advertisement;

	ImageShowPageAdapter(AdvertisementShow advertisement) {
		this.advertisement = advertisement;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(advertisement.mImageViews.get(position));

	}

	@Override
	public int getCount() {
		return advertisement.mImageViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(advertisement.mImageViews.get(position));
		return advertisement.mImageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View container, Object object) {
		// This holds because instantiateItem returns the same ImageView it added, so the page
		// object and its view are one object.
		return container == object;
	}

}
