/*
 * On pull-to-refresh, ends the refresh at once if a load is already running; otherwise marks the
 * activity as refreshing and posts message 97 to its handler one second later.
 */
package com.galneza.ty.view.my;

import com.galneza.ty.common.util.RefreshListener;

/** Handles list refresh retry. */
final class MyRefreshCallback implements RefreshListener {
    final MyActivity activity;

    MyRefreshCallback(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.loading) {
            activity.refreshListView.onRefreshComplete();
        } else {
            MyActivity.markRefreshing(activity);
            activity.handler.sendEmptyMessageDelayed(97, 1000L);
        }
    }
}
