/*
 * Retries loading on an ActivitiesDetail screen: a tap calls showErrorLoading, then runs the
 * loader again with picturesCallback.
 */
package com.galneza.ty.view;

import android.view.View;

final class DetailRetryClickListener
  implements View.OnClickListener
{
  final ActivitiesDetail activity;

  DetailRetryClickListener(ActivitiesDetail activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    ActivitiesDetail.showErrorLoading(this.activity);
    this.activity.loader.execute(this.activity.picturesCallback);
  }
}
