package com.galneza.ty.view;

import com.galneza.ty.common.util.RefreshListener;

/**
 * On a pull, a request already in flight (dirty) closes the pull at once. Otherwise message 97 is
 * posted after 1000 ms.
 */
final class ReloadCallback
  implements RefreshListener
{
  final ActivitiesActivityNew activity;

  ReloadCallback(ActivitiesActivityNew paramActivitiesActivityNew)
  {
    this.activity = paramActivitiesActivityNew;
  }

  @Override
  public final void onRefresh()
  {
    if (this.activity.dirty)
      this.activity.listView.onRefreshComplete();
    else
      this.activity.handler.sendEmptyMessageDelayed(97, 1000L);
  }
}
