/*
 * Handles a tap on the load-more footer of ActivitiesActivityNew: when loading is false and more
 * items remain, it shows the footer and runs the page request with loadCallback.
 */
package com.galneza.ty.view;

import android.view.View;
import android.widget.AdapterView;

final class LoadMoreItemListener
  implements AdapterView.OnItemClickListener
{
  final ActivitiesActivityNew activity;

  LoadMoreItemListener(ActivitiesActivityNew activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The footer row sits after the header and all items
    if ((position == this.activity.items.size() + 1) && (!this.activity.loading) && (this.activity.page + this.activity.pageSize < this.activity.total))
    {
      // Example: with 10 items the footer is position 11, after the header at 0. page is not
      // advanced here, so the request uses its current value.
      ActivitiesActivityNew.showFooter(this.activity);
      this.activity.requestManager.execute(this.activity.loadCallback);
    }
  }
}
