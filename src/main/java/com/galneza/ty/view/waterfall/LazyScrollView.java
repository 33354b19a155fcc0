/*
 * Passes each scroll position change to a WaterfallCallback, classifying it by comparing the
 * scroll offset with the height of the single child that init captured. Nothing is reported until
 * both init and setOnScrollListener have been called.
 */
package com.galneza.ty.view.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A scroll view that says when it reaches its top or its bottom (to load the next page) and when
 * it scrolls in between.
 */
public class LazyScrollView extends ScrollView {

    private WaterfallCallback callback;
    /**
     * Child 0; its measured height is the full scrollable extent.
     */
    private View content;

    public LazyScrollView(Context context) {
        super(context);
    }

    public LazyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the content view; call once the layout is inflated. */
    public final void init() {
        content = getChildAt(0);
    }

    public final void setOnScrollListener(WaterfallCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback == null || content == null) {
            return;
        }
        // The bottom is reached when the visible bottom edge meets the child's measured height.
        // This check comes first, so content shorter than the view reports onLoadMore even at
        // offset 0.
        if (t + getHeight() >= content.getMeasuredHeight()) {
            callback.onLoadMore();
        } else if (t == 0) {
            callback.onScrollToTop();
        } else {
            callback.onScroll();
        }
    }
}
