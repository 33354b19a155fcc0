/*
 * Fetches one page of activities in the background by posting PageIndex, Count and, when a session
 * exists, User_SessionID to action through HttpUtil.postForm. The JSON reply is parsed into a map
 * and wrapped in a ParamMap. A successful reply is also saved raw in SharedPreferences under
 * action plus pageIndex, the key pattern ActivityPageHandler reads as cacheKey plus pageIndex.
 */
package com.galneza.ty.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.net.HttpUtil;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

final class ActivityPageTask
  implements BackgroundTask
{
  private final String action;
  final ActivitiesActivity activity;
  private final int pageIndex;

  ActivityPageTask(ActivitiesActivity activity, int pageIndex, String action)
  {
    this.activity = activity;
    this.pageIndex = pageIndex;
    this.action = action;
  }

  private ParamMap fetchPage()
  {
    ParamMap result;
    try
    {
      List params = new ArrayList();
      params.add(new BasicNameValuePair("PageIndex", String.valueOf(this.pageIndex)));
      params.add(new BasicNameValuePair("Count", String.valueOf(this.activity.pageSize)));
      // A session ID of length 0 or 1 counts as absent and is not sent.
      if ((UserSession.sessionId != null) && (UserSession.sessionId.length() > 1))
        params.add(new BasicNameValuePair("User_SessionID", UserSession.sessionId));
      String reply = HttpUtil.postForm(this.action, params);
      Map data = JsonMapper.parseMap(reply);
      // Cache the raw response of a successful page for offline use
      if ((data != null) && (((Integer)data.get("code")).intValue() == 1000))
      {
        SharedPreferences.Editor editor = this.activity.activity.getSharedPreferences(CommonUtils.PREFS_NAME, Context.MODE_PRIVATE).edit();
        String key = this.action + this.pageIndex;
        editor.putString(key, reply);
        editor.commit();
      }
      // A null map is still wrapped in a ParamMap instead of being returned as null.
      result = new ParamMap(data);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any exception, from the network or from parsing, makes the task return null.
      result = null;
    }
    return result;
  }

  @Override
  public final Object execute()
  {
    return fetchPage();
  }
}
