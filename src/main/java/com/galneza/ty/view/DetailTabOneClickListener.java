/*
 * Moves the ActivitiesDetail pager to item 1, the second page, since ViewPager counts from zero.
 */
package com.galneza.ty.view;

import android.view.View;

final class DetailTabOneClickListener
  implements View.OnClickListener
{
  final ActivitiesDetail activity;

  DetailTabOneClickListener(ActivitiesDetail activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.pager.setCurrentItem(1);
  }
}
