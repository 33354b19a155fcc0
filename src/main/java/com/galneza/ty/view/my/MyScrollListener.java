/*
 * Loads more rows as the list is scrolled to its end, but only while footerLoading is set.
 */
package com.galneza.ty.view.my;

import android.widget.AbsListView;

import com.galneza.ty.common.util.TaskRunner;

/** Handles list scrolling for pagination. */
final class MyScrollListener implements AbsListView.OnScrollListener {
    final MyActivity activity;

    MyScrollListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.footerLoading) {
            activity.rowCount = totalItemCount;
            // All of these must hold: the last row is visible, no load or refresh is running, and
            // more items remain. With pageSize 10 and totalCount 25, offsets 0 and 10 advance to
            // 10 and 20; at 20 the sum 30 is not below 25, so loading stops.
            if (firstVisibleItem + visibleItemCount == activity.rowCount
                    && !activity.loading
                    && !activity.refreshing
                    && activity.offset + activity.pageSize < activity.totalCount) {
                activity.offset += activity.pageSize;
                activity.savedScrollPosition = activity.offset;
                activity.showFooterLoading();
                TaskRunner.loading = false;
                activity.handleLoadResult(1, null);
            }
        }
    }
}
