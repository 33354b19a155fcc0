package com.galneza.ty.view;

import android.support.v4.view.ViewPager;

/**
 * Page-change callback that does nothing on any event.
 */
final class DetailPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final ActivitiesDetail activity;

  DetailPageChangeListener(ActivitiesDetail paramActivitiesDetail)
  {
    this.activity = paramActivitiesDetail;
  }

  @Override
  public final void onPageSelected(int paramInt)
  {
  }

  @Override
  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  @Override
  public final void onPageScrollStateChanged(int paramInt)
  {
  }
}
