package com.galneza.ty.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 97 sets isRefresh, calls resetPage and restarts the loader. Other codes are ignored.
 */
final class DetailHandler extends Handler
{
  final ActivitiesDetail activity;

  DetailHandler(ActivitiesDetail paramActivitiesDetail)
  {
    this.activity = paramActivitiesDetail;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    case 97:
      this.activity.isRefresh = true;
      ActivitiesDetail.resetPaging(this.activity);
      this.activity.loader.execute(this.activity.pagerAdapter);
      break;
    default:
      break;
    }
  }
}
