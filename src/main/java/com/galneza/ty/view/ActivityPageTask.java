package com.galneza.ty.view;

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

/**
 * Background task that posts one page request and returns the parsed reply wrapped in a ParamMap.
 * It returns null if any step throws.
 */
final class ActivityPageTask
  implements BackgroundTask
{
  private final String action;
  final ActivitiesActivity activity;
  private final int pageIndex;

  ActivityPageTask(ActivitiesActivity paramActivitiesActivity, int paramInt, String paramString)
  {
    this.activity = paramActivitiesActivity;
    this.pageIndex = paramInt;
    this.action = paramString;
  }

  private ParamMap fetchPage()
  {
    ParamMap localParamMap;
    try
    {
      List localArrayList = new ArrayList();
      localArrayList.add(new BasicNameValuePair("PageIndex", new StringBuilder(String.valueOf(this.pageIndex)).toString()));
      localArrayList.add(new BasicNameValuePair("Count", new StringBuilder(String.valueOf(this.activity.pageSize)).toString()));
      // A session id is sent only when it is longer than one character. An empty or one-character
      // id leaves the request without a session.
      if ((UserSession.sessionId != null) && (UserSession.sessionId.length() > 1))
        localArrayList.add(new BasicNameValuePair("User_SessionID", UserSession.sessionId));
      new HttpUtil();
      String str = HttpUtil.postForm(this.action, localArrayList);
      new JsonMapper();
      Map localMap = JsonMapper.parseMap(str);
      // Cache the raw response of a successful page for offline use
      if ((localMap != null) && (((Integer)localMap.get("code")).intValue() == 1000))
      {
        SharedPreferences.Editor localEditor = this.activity.activity.getSharedPreferences(CommonUtils.PREFS_NAME, 0).edit();
        // The cache key is the action followed by the page index, e.g. "list" and page 20 give
        // "list20". ActivityPageHandler reads the same key.
        String str4 = this.action + this.pageIndex;
        localEditor.putString(str4, str);
        localEditor.commit();
      }
      localParamMap = new ParamMap(localMap);
    }
    catch (Exception localException)
    {
      // Any failure, including a reply with no "code" field, yields null.
      localException.printStackTrace();
      localParamMap = null;
    }
    return localParamMap;
  }

  @Override
  public final Object execute()
  {
    return fetchPage();
  }
}
