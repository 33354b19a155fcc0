/*
 * Posts a keep request for one activity as a background task. execute calls requestKeep, which
 * sends the current session id and the activity id to the endpoint named by action. The response
 * map comes back wrapped in a ParamMap, or null if any step throws.
 */
package com.galneza.ty.view;

import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.request.RequestHelper;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

final class KeepActivityTask
  implements BackgroundTask
{
  private final String action;
  final ActivitiesActivity activity;
  private final int activityId;

  KeepActivityTask(ActivitiesActivity activity, int activityId, String action)
  {
    this.activity = activity;
    this.activityId = activityId;
    this.action = action;
  }

  private ParamMap requestKeep()
  {
    ParamMap result;
    try
    {
      List params = new ArrayList();
      // Both parameters are added only when the session id is non-empty; otherwise the request
      // still goes out, with an empty parameter list.
      if ((UserSession.sessionId != null) && (UserSession.sessionId.length() > 0))
      {
        params.add(new BasicNameValuePair("User_SessionID", UserSession.sessionId));
        params.add(new BasicNameValuePair("Activity_ID", String.valueOf(this.activityId)));
      }
      Map data = RequestHelper.fetchMap(this.activity.activity, this.action, params);
      result = new ParamMap(data);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      result = null;
    }
    return result;
  }

  @Override
  public final Object execute()
  {
    return requestKeep();
  }
}
