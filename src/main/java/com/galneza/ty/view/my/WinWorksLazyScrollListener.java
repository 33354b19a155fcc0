/*
 * Handles waterfall scroll events for WinWorksActivity. Reaching the top schedules a scroll to y =
 * 1 after 300 ms, and load-more advances pageStart by pageLimit while more items remain.
 */
package com.galneza.ty.view.my;

import android.util.Log;

import com.galneza.ty.view.waterfall.WaterfallCallback;

final class WinWorksLazyScrollListener implements WaterfallCallback {
	
    /** 上下文. */
    final WinWorksActivity activity;

    /** 构造函数. */
    WinWorksLazyScrollListener(final WinWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToTop() {
        activity.scrollView.postDelayed(new WinWorksScrollTopRunnable(this), 300);
        Log.d("LazyScroll", "Scroll to top");
    }

    @Override
    public void onScroll() {
        Log.d("LazyScroll", "Scroll");
    }

	@Override
	public void onLoadMore() {
		// Example: with pageLimit 20 and loadedCount 45, loads run at 20 and 40, then stop because
		// 40 + 20 is not below 45.
		if(activity.pageStart +activity.pageLimit <activity.loadedCount)
		{
			activity.pageStart += activity.pageLimit;
			activity.loadData(activity.pageStart,WinWorksActivity.cacheKey);
		}
	}
}
