/*
 * When run, scrolls WinWorksActivity's scroll view to y = 1, one pixel below the very top.
 */
package com.galneza.ty.view.my;

/** 滚动到顶部Runnable. */
final class WinWorksScrollRunnable implements Runnable {
	
    /** 上下文. */
    final WinWorksActivity activity;

    /** 构造函数. */
    WinWorksScrollRunnable(final WinWorksActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 1);
    }
}
