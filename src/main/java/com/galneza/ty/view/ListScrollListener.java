package com.galneza.ty.view;

import android.widget.AbsListView;

final class ListScrollListener
  implements AbsListView.OnScrollListener
{
  final ActivitiesActivityNew activity;

  ListScrollListener(ActivitiesActivityNew activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Scrolling triggers nothing while loading is false.
    if (!this.activity.loading)
      return;
    // rowCount is the row count the list reports, header and footer included.
    this.activity.rowCount = totalItemCount;
    // Load the next page once the last row becomes visible
    if ((firstVisibleItem + visibleItemCount == this.activity.rowCount) && (!this.activity.requesting) && (!this.activity.refreshing) && (this.activity.page + this.activity.pageSize < this.activity.total))
    {
      // page moves on by pageSize, e.g. 0 to 10. firstNewRow keeps it so PageResultCallback can
      // scroll to the first new row.
      this.activity.page += this.activity.pageSize;
      this.activity.firstNewRow = this.activity.page;
      this.activity.requestManager.execute(this.activity.loadCallback);
    }
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }
}
