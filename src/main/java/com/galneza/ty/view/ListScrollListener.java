package com.galneza.ty.view;

import android.widget.AbsListView;

final class ListScrollListener
  implements AbsListView.OnScrollListener
{
  final ActivitiesActivityNew activity;

  ListScrollListener(ActivitiesActivityNew paramActivitiesActivityNew)
  {
    this.activity = paramActivitiesActivityNew;
  }

  @Override
  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // Scrolling triggers nothing while loading is false.
    if (!this.activity.loading)
      return;
    // total is the row count the list reports, header and footer included.
    this.activity.total = paramInt3;
    // Load the next page once the last row becomes visible
    if ((paramInt1 + paramInt2 == this.activity.total) && (!this.activity.dirty) && (!this.activity.refreshing) && (this.activity.page + this.activity.pageSize < this.activity.offset))
    {
      // page moves on by pageSize, e.g. 0 to 10. skip keeps it so PageResultCallback can scroll to
      // the first new row.
      this.activity.page += this.activity.pageSize;
      this.activity.skip = this.activity.page;
      this.activity.presenter.execute(this.activity.loadCallback);
    }
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
  }
}
