/*
 * Answers a pull-to-refresh by posting message 97 to the activity's handler one second later.
 * RefreshHandler switches on code 97 to reload the list from offset 0.
 */
package com.galneza.ty.view.my;

import com.galneza.ty.common.util.RefreshListener;

/** 刷新回调. */
final class DelayedRefreshCallback implements RefreshListener {
    /** 上下文. */
    final MyEnterActivity activity;

    /** 构造函数. */
    DelayedRefreshCallback(final MyEnterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        activity.handler.sendEmptyMessageDelayed(97,
                1000L);
    }
}
