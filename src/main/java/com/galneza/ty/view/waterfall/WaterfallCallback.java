/*
 * LazyScrollView calls exactly one of these for each scroll change it reports.
 */
package com.galneza.ty.view.waterfall;

/** Told where a LazyScrollView has been scrolled. */
public interface WaterfallCallback {

    void onScrollToTop();

    void onScroll();

    void onLoadMore();
}
