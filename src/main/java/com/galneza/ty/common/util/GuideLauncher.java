/*
 * show() builds the whole guide screen in code and replaces the activity's content with it.
 * GuidePagerAdapter, GuidePageChangeListener and GuideClickListener each receive this launcher and
 * work through its package-visible fields: pageViews for the pages, dots for the indicators,
 * dotBackgrounds, startButton and handler. show() therefore fills those fields before the adapter
 * and listener are attached.
 */
package com.galneza.ty.common.util;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-run guide: one full-screen page per image, a dot per page that follows the page, and a
 * start button on the last page that sends message 11 to the handler.
 */
public final class GuideLauncher {

    private final Activity activity;
    final int[] dotBackgrounds;
    Handler handler;
    View[] dots;
    View startButton;
    /**
     * Filled in page order by show(); each index matches the same index in dots.
     */
    List pageViews = new ArrayList();

    /**
     * @param dotBackgrounds the selected dot's image, then the other dots' image
     */
    public GuideLauncher(Activity activity, int[] dotBackgrounds) {
        this.activity = activity;
        this.dotBackgrounds = dotBackgrounds;
    }

    public final void show(int[] pageImages, Handler handler) {
        // Stored before anything is built, so the start button's listener can reach it.
        this.handler = handler;
        FrameLayout root = new FrameLayout(activity);
        ViewPager pager = new ViewPager(activity);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout dotBar = new LinearLayout(activity);
        dotBar.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        barParams.bottomMargin = 40;
        root.addView(dotBar, barParams);

        // Ten density-independent pixels in physical pixels: at density 2.0 a dot is 20 px wide
        // with 10 px of margin on each side.
        int dotSize = (int) (10 * activity.getResources().getDisplayMetrics().density);
        dots = new View[pageImages.length];
        for (int i = 0; i < pageImages.length; i++) {
            ImageView page = new ImageView(activity);
            page.setScaleType(ImageView.ScaleType.FIT_XY);
            page.setImageResource(pageImages[i]);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            pageViews.add(page);

            View dot = new View(activity);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            dotParams.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            dotBar.addView(dot, dotParams);
            dots[i] = dot;
        }

        Button start = new Button(activity);
        start.setText("开始体验");
        start.setOnClickListener(new GuideClickListener(this));
        FrameLayout.LayoutParams startParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Lifts the button clear of the dot bar: at density 2.0 it sits 40 + 60 = 100 px from the
        // bottom.
        startParams.bottomMargin = 40 + 3 * dotSize;
        root.addView(start, startParams);
        startButton = start;

        pager.setAdapter(new GuidePagerAdapter(this));
        GuidePageChangeListener listener = new GuidePageChangeListener(this);
        pager.setOnPageChangeListener(listener);
        // ViewPager does not report the page it starts on, so the first selection is applied by
        // hand.
        listener.onPageSelected(0);
        // Called last, once the pager has both its adapter and its listener.
        activity.setContentView(root);
    }
}
