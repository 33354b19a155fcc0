package com.galneza.ty.view;

import android.support.v4.view.az;

/**
 * Page-change callback that does nothing on any event.
 */
final class DetailPageChangeListener
  implements az
{
  final ActivitiesDetail activity;

  DetailPageChangeListener(ActivitiesDetail paramActivitiesDetail)
  {
    this.activity = paramActivitiesDetail;
  }

  @Override
  public final void a(int paramInt)
  {
  }
}
