/*
 * When run, scrolls the scroll view of the listener's MyGoodActivity to y = 1. LazyScrollListener
 * posts it 300 ms after the top is reached.
 */
package com.galneza.ty.view.my;

/** 滚动到顶部Runnable. */
final class ScrollTopRunnable implements Runnable {
    /** 瀑布流回调实例. */
    final LazyScrollListener listener;

    /** 构造函数. */
    ScrollTopRunnable(final LazyScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.scrollView.scrollTo(0, 1);
    }
}
