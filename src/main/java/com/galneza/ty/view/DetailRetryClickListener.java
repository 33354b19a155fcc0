package com.galneza.ty.view;

import android.view.View;

/**
 * Retry calls reloadPage and then starts the loader again with the pager adapter.
 */
final class DetailRetryClickListener
  implements View.OnClickListener
{
  final ActivitiesDetail activity;

  DetailRetryClickListener(ActivitiesDetail paramActivitiesDetail)
  {
    this.activity = paramActivitiesDetail;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActivitiesDetail.showErrorLoading(this.activity);
    this.activity.loader.execute(this.activity.pagerAdapter);
  }
}
