/*
 * Pull state lives in downY, which is -1 when no gesture is being tracked, and in refreshing,
 * which blocks new pulls until finishRefresh(). onInterceptTouchEvent decides when a gesture
 * belongs to this view; from then on onTouchEvent updates the header text and starts the refresh
 * on release.
 */
package com.galneza.ty.common.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a page's content (its first child) and refreshes it on a pull-down from the top: a header
 * follows the pull, and a release past the threshold calls the listener until finishRefresh().
 */
public class NLPullRefreshView extends LinearLayout {

    /**
     * Pull distance in pixels, measured from the down position.
     */
    private static final int THRESHOLD = 120;

    private final TextView header;
    private RefreshListener refreshListener;
    private float downY = -1;
    private boolean refreshing;

    public NLPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(View.GONE);
        // The header sits at index 0, which is why the content is looked for at index 1.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public final void finishRefresh() {
        refreshing = false;
        header.setVisibility(View.GONE);
    }

    private boolean contentAtTop() {
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        // canScrollVertically(-1) is false when the content cannot scroll further up, that is,
        // when it is at its top; with no content a pull is always allowed.
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing && downY >= 0) {
            // The gesture is taken only after more than 10 px of downward movement, so taps and
            // upward scrolls stay with the content.
            return ev.getY() - downY > 10 && contentAtTop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Example: down at y=200 and now at y=350 gives pulled = 150, past the 120 threshold; with
        // no tracked down position the pull counts as 0.
        float pulled = downY < 0 ? 0 : ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                header.setVisibility(View.VISIBLE);
                header.setText(pulled > THRESHOLD ? "释放后执行刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
                downY = -1;
                if (pulled > THRESHOLD && refreshListener != null) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    refreshListener.onRefresh();
                } else {
                    header.setVisibility(View.GONE);
                }
                return true;
            default:
                return true;
        }
    }
}
