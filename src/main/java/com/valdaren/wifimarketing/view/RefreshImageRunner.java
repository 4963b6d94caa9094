/*
 * Timer step for the banner: it turns one page unless a drag came in between, then posts itself
 * again every three seconds.
 */
package com.valdaren.wifimarketing.view;

/**
 * 刷新图片
 */
class RefreshImageRunner implements Runnable {

	final AdvertisementShow advertisement;

	RefreshImageRunner(AdvertisementShow advertisement) {
		this.advertisement = advertisement;
	}

	@Override
	public void run() {
		// 如果收到页面滑动的信号不再触发翻页，否则会出现重复翻页的问题
		if (advertisement.mIsRefreshImage) {
			advertisement.mCurrentPage++;
			// mCurrentPage counts dots; pager item n is dot n - 1.
			advertisement.mViewPager.setCurrentItem(advertisement.mCurrentPage + 1);
		}
		// 3秒后再次执行
		advertisement.mHandler.postDelayed(advertisement.mRunner, AdvertisementShow.DELAYED_TIME);
		// The flag is reset after the check, so a drag skips only one tick.
		advertisement.mIsRefreshImage = true;
	}

}
