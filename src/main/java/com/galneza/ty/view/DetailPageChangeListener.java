/*
 * Implements ViewPager.OnPageChangeListener for ActivitiesDetail with empty callbacks, so page
 * selection, scrolling and scroll-state changes do nothing, and the stored activity is never read.
 */
package com.galneza.ty.view;

import android.support.v4.view.ViewPager;

final class DetailPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final ActivitiesDetail activity;

  DetailPageChangeListener(ActivitiesDetail activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPageSelected(int position)
  {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public final void onPageScrollStateChanged(int state)
  {
  }
}
