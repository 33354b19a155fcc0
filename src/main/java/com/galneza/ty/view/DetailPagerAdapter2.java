package com.galneza.ty.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager over the views in pageViews. Each page object is the view itself, which isViewFromObject
 * compares.
 */
final class DetailPagerAdapter2 extends PagerAdapter
{
  final ActivitiesDetail activity;

  DetailPagerAdapter2(ActivitiesDetail paramActivitiesDetail)
  {
    this.activity = paramActivitiesDetail;
  }

  @Override
  public final int getCount()
  {
    return this.activity.pageViews.size();
  }

  @Override
  public final Object instantiateItem(View paramView, int paramInt)
  {
    ((ViewPager)paramView).addView((View)this.activity.pageViews.get(paramInt));
    return this.activity.pageViews.get(paramInt);
  }

  @Override
  public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    ((ViewPager)paramViewGroup).removeView((View)this.activity.pageViews.get(paramInt));
  }

  @Override
  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
}
