/*
 * Handles waterfall scroll events for MyGoodActivity. Reaching the top schedules a scroll to y = 1
 * after 300 ms, and load-more advances pageStart by pageSize while more items remain.
 */
package com.galneza.ty.view.my;

import android.util.Log;

import com.galneza.ty.view.waterfall.WaterfallCallback;

/** 瀑布流滚动回调. */
final class LazyScrollListener implements WaterfallCallback {
    /** 上下文. */
    final MyGoodActivity activity;

    /** 构造函数. */
    LazyScrollListener(final MyGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToTop() {
        activity.scrollView.postDelayed(new ScrollTopRunnable(this), 300);
        Log.d("LazyScroll", "Scroll to top");
    }

    @Override
    public void onScroll() {
        Log.d("LazyScroll", "Scroll");
    }

	@Override
	public void onLoadMore() {
		// Example: with pageSize 20 and loadedCount 50, loads run at 20 and 40, then stop because
		// 40 + 20 is not below 50.
		if(activity.pageStart +activity.pageSize <activity.loadedCount)
		{
			activity.pageStart += activity.pageSize;
			activity.loadData(activity.pageStart,MyGoodActivity.cacheKey);
		}
		
	}
}
