/*
 * Handles the reply to a keep request on the main thread for ActivitiesActivity, holding the star
 * icon of the tapped row. A null map shows a toast and dismisses the shared progress dialog. Code
 * 1000 flips the screen's keepFlag, sets the matching star, stores the returned sessionid in
 * UserSession and clears the cache. Other codes are checked for session messages that clear the
 * session and open login.
 */
package com.galneza.ty.view;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import com.galneza.ty.R;
import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.common.util.UserSession;

import java.util.Map;

final class KeepToggleHandler extends Handler
{
  private final ImageView keepIcon;
  final ActivitiesActivity activity;

  KeepToggleHandler(ActivitiesActivity activity, ImageView keepIcon)
  {
    this.activity = activity;
    this.keepIcon = keepIcon;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    Map data = ((ParamMap)msg.getData().getSerializable("key")).getData();
    if (data == null)
    {
      Toast.makeText(this.activity.activity, "请联网获取数据", Toast.LENGTH_SHORT).show();
      if (TaskRunner.progressDialog != null)
        TaskRunner.progressDialog.dismiss();
    }
    else
    {
      int code = ((Integer)data.get("code")).intValue();
      String message = data.get("des").toString();
      if (code == 1000)
      {
        Toast.makeText(this.activity.activity, message, Toast.LENGTH_SHORT).show();
        // Flip the keep state and its icon
        if (this.activity.keepFlag == 0)
        {
          this.activity.keepFlag = 1;
          this.keepIcon.setBackgroundResource(R.drawable.ico_star_yellow);
        }
        else
        {
          this.activity.keepFlag = 0;
          this.keepIcon.setBackgroundResource(R.drawable.ico_star_white);
        }
        // A reply without a sessionid key makes toString throw NullPointerException here.
        UserSession.sessionId = data.get("sessionid").toString();
        this.activity.clearCache();
      }
      else
      {
        if (message.contains("未登录"))
        {
          Toast.makeText(this.activity.activity, "该账号在另一地点登陆，请重新登陆", Toast.LENGTH_SHORT).show();
          this.activity.clearSession();
          this.activity.openLogin(this.activity.activity);
        }
        // An exact match on this fixed text clears the stored user session and opens login, and
        // can follow the 未登录 branch above.
        if (message.equals("登陆过期,请重新登陆！"))
        {
          CommonUtils.clearUserSession(this.activity.activity);
          this.activity.openLogin(this.activity.activity);
        }
      }
      // Only reached when a reply map exists.
      super.handleMessage(msg);
    }
  }
}
