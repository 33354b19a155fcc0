/*
 * When run, scrolls the scroll view of the listener's WinWorksActivity to y = 1.
 * WinWorksLazyScrollListener posts it 300 ms after the top is reached.
 */
package com.galneza.ty.view.my;

/** 滚动到顶部Runnable. */
final class WinWorksScrollTopRunnable implements Runnable {
	
    /** 瀑布流回调实例. */
    final WinWorksLazyScrollListener listener;

    /** 构造函数. */
    WinWorksScrollTopRunnable(final WinWorksLazyScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.scrollView.scrollTo(0, 1);
    }
}
