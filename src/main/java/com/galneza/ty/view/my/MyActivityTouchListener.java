/*
 * Watches drags on the scroll view and asks the screen for the next page when a drag reaches the
 * very bottom.
 */
package com.galneza.ty.view.my;

import android.view.MotionEvent;
import android.view.View;

/**
 * MyActivity 滚动事件监听器<br>
 * 判断用户是否滚动到底部，若满足则去加载新页
 * 
 */
final class MyActivityTouchListener implements View.OnTouchListener {

    final MyActivityNew activity;

    MyActivityTouchListener(MyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            // 滚动到底部时加载下一页
            if (v.getScrollY() + v.getHeight() == this.activity.scrollView.getChildAt(0).getMeasuredHeight()) {
                activity.loadNextPage();
            }
            break;

        default:
            break;
        }

        // Returning false leaves the event to the view, so scrolling still happens.
        return false;
    }

}
