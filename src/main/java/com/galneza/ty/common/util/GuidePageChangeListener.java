/*
 * Keeps the guide's indicator dots and start button in step with the ViewPager's selected page. It
 * reads dots, dotBackgrounds and startButton straight from the shared GuideLauncher, so those must
 * be set before the first page change.
 */
package com.galneza.ty.common.util;

import android.support.v4.view.ViewPager;
import android.view.View;

public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideLauncher host;

    public GuidePageChangeListener(GuideLauncher host) {
        this.host = host;
    }

    @Override
    public final void onPageSelected(int position) {

        // Index 0 of dotBackgrounds marks the selected dot and index 1 marks every other dot. The
        // position must be below dots.length.
        host.dots[position].setBackgroundResource(host.dotBackgrounds[0]);

        // The button shows only at the last dot's index, e.g. position 2 of 3 dots.
        if (host.dots.length - 1 == position) {
            host.startButton.setVisibility(View.VISIBLE);
        } else {
            host.startButton.setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < host.dots.length; i++) {
            if (position != i) {
                host.dots[i].setBackgroundResource(host.dotBackgrounds[1]);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
