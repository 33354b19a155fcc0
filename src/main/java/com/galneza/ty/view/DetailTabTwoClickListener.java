package com.galneza.ty.view;

import android.view.View;

/**
 * Selects pager item 2; indexes start at 0, so this is the third page.
 */
final class DetailTabTwoClickListener
  implements View.OnClickListener
{
  final ActivitiesDetail activity;

  DetailTabTwoClickListener(ActivitiesDetail paramActivitiesDetail)
  {
    this.activity = paramActivitiesDetail;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.pager.setCurrentItem(2);
  }
}
