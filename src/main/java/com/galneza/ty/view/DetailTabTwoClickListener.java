/*
 * Moves the ActivitiesDetail pager to item 2, the third page, when tapped.
 */
package com.galneza.ty.view;

import android.view.View;

final class DetailTabTwoClickListener
  implements View.OnClickListener
{
  final ActivitiesDetail activity;

  DetailTabTwoClickListener(ActivitiesDetail activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.pager.setCurrentItem(2);
  }
}
