/*
 * Reloads an ActivitiesDetail screen when message 97 arrives: it sets isRefresh, calls
 * resetPaging, then runs the loader with picturesCallback. Any other what value is ignored.
 */
package com.galneza.ty.view;

import android.os.Handler;
import android.os.Message;

final class DetailHandler extends Handler
{
  final ActivitiesDetail activity;

  DetailHandler(ActivitiesDetail activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case 97:
      this.activity.isRefresh = true;
      ActivitiesDetail.resetPaging(this.activity);
      this.activity.loader.execute(this.activity.picturesCallback);
      break;
    default:
      break;
    }
  }
}
