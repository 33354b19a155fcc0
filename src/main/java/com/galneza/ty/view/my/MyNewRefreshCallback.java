/*
 * On pull-to-refresh, ends the refresh at once when everything is already loaded; otherwise posts
 * message 97 to the activity's handler one second later.
 */
package com.galneza.ty.view.my;

import com.galneza.ty.common.util.RefreshListener;

/** Handles list refresh completion. */
final class MyNewRefreshCallback implements RefreshListener {
    final MyActivityNew activity;

    MyNewRefreshCallback(MyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.allLoaded) {
            activity.scrollView.onRefreshComplete();
        } else {
            activity.handler.sendEmptyMessageDelayed(97, 1000L);
        }
    }
}
