package com.galneza.ty.view;

import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.request.RequestHelper;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

final class ActivityInfoTask
  implements BackgroundTask
{
  private final String action;
  final ActivitiesActivity activity;
  private final int activityId;

  ActivityInfoTask(ActivitiesActivity paramActivitiesActivity, int paramInt, String paramString)
  {
    this.activity = paramActivitiesActivity;
    this.activityId = paramInt;
    this.action = paramString;
  }

  private ParamMap fetchActivity()
  {
    new RequestHelper();
    ParamMap localParamMap;
    try
    {
      List localArrayList = new ArrayList();
      if ((UserSession.sessionId != null) && (UserSession.sessionId.length() > 0))
      {
        localArrayList.add(new BasicNameValuePair("User_SessionID", UserSession.sessionId));
        localArrayList.add(new BasicNameValuePair("Activity_ID", new StringBuilder(String.valueOf(this.activityId)).toString()));
      }
      Map localMap = RequestHelper.fetchMap(this.activity.activity, this.action, localArrayList);
      localParamMap = new ParamMap(localMap);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      localParamMap = null;
    }
    return localParamMap;
  }

  @Override
  public final Object execute()
  {
    return fetchActivity();
  }
}
