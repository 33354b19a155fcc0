package com.galneza.ty.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * A click on the footer fetches more only when loading is false and page + pageSize is below the
 * total.
 */
final class LoadMoreItemListener
  implements AdapterView.OnItemClickListener
{
  final ActivitiesActivityNew activity;

  LoadMoreItemListener(ActivitiesActivityNew paramActivitiesActivityNew)
  {
    this.activity = paramActivitiesActivityNew;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The footer row sits after the header and all items
    if ((paramInt == this.activity.items.size() + 1) && (!this.activity.loading) && (this.activity.page + this.activity.pageSize < this.activity.offset))
    {
      ActivitiesActivityNew.showFooter(this.activity);
      this.activity.presenter.execute(this.activity.loadCallback);
    }
  }
}
