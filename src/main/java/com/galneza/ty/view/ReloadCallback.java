package com.galneza.ty.view;

import com.galneza.ty.common.util.RefreshListener;

/**
 * On a pull, a request already in flight (requesting) closes the pull at once. Otherwise message 97
 * is posted after 1000 ms.
 */
final class ReloadCallback
  implements RefreshListener
{
  final ActivitiesActivityNew activity;

  ReloadCallback(ActivitiesActivityNew activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onRefresh()
  {
    if (this.activity.requesting)
      this.activity.listView.onRefreshComplete();
    else
      this.activity.handler.sendEmptyMessageDelayed(97, 1000L);
  }
}
