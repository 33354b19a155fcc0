/*
 * Views are added to the pager when a page is created and removed when it is destroyed; no view is
 * built here.
 */
package com.galneza.ty.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager over the views in pageViews. Each page object is the view itself, which isViewFromObject
 * compares.
 */
final class DetailTabPagerAdapter extends PagerAdapter
{
  final ActivitiesDetail activity;

  DetailTabPagerAdapter(ActivitiesDetail activity)
  {
    this.activity = activity;
  }

  @Override
  public final int getCount()
  {
    // Read live, so the pager must be told through notifyDataSetChanged whenever pageViews
    // changes.
    return this.activity.pageViews.size();
  }

  @Override
  public final Object instantiateItem(View container, int position)
  {
    ((ViewPager)container).addView((View)this.activity.pageViews.get(position));
    // A view can have only one parent, so a page view must not already be attached elsewhere when
    // it is added.
    return this.activity.pageViews.get(position);
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    ((ViewPager)container).removeView((View)this.activity.pageViews.get(position));
  }

  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
