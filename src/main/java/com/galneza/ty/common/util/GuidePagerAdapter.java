/*
 * Serves the guide's pages to a ViewPager straight from the host's pageViews list. Each page's
 * view is both added to the container and returned as its key, which isViewFromObject then matches
 * by identity.
 */
package com.galneza.ty.common.util;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class GuidePagerAdapter extends PagerAdapter {

    final GuideLauncher host;

    GuidePagerAdapter(GuideLauncher host) {
        super();
        this.host = host;
    }

    @Override
    public final int getCount() {
        // The count follows pageViews, so the list must not change size without the pager being
        // told.
        return host.pageViews.size();
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) host.pageViews.get(position));
        return host.pageViews.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) host.pageViews.get(position));
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
