/*
 * Runs a pull-to-refresh reload for ActivitiesActivityNew on message 97: it sets refreshing, calls
 * resetState, then runs the page request with loadCallback. PageResultCallback.onFinish later
 * clears refreshing.
 */
package com.galneza.ty.view;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler
{
  final ActivitiesActivityNew activity;

  RefreshHandler(ActivitiesActivityNew activity)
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
      this.activity.refreshing = true;
      this.activity.resetState();
      this.activity.requestManager.execute(this.activity.loadCallback);
      break;
    default:
      break;
    }
  }
}
