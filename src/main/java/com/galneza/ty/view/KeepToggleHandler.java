package com.galneza.ty.view;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.common.util.UserSession;

import java.util.Map;

/**
 * Handles the reply to a keep toggle and flips the row's icon on success.
 */
final class KeepToggleHandler extends Handler
{
  private final ImageView keepIcon;
  final ActivitiesActivity activity;

  KeepToggleHandler(ActivitiesActivity paramActivitiesActivity, ImageView paramImageView)
  {
    this.activity = paramActivitiesActivity;
    this.keepIcon = paramImageView;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    Map localMap = ((ParamMap)paramMessage.getData().getSerializable("key")).getData();
    if (localMap == null)
    {
      Toast.makeText(this.activity.activity, "请联网获取数据", 0).show();
      if (TaskRunner.progressDialog != null)
        TaskRunner.progressDialog.dismiss();
    }
    else
    {
      int i = ((Integer)localMap.get("code")).intValue();
      String str1 = localMap.get("des").toString();
      if (i == 1000)
      {
        Toast.makeText(this.activity.activity, str1, 0).show();
        // Flip the keep state and its icon
        if (this.activity.initCount == 0)
        {
          this.activity.initCount = 1;
          this.keepIcon.setBackgroundResource(2130837691);
        }
        else
        {
          this.activity.initCount = 0;
          this.keepIcon.setBackgroundResource(2130837690);
        }
        // A successful reply carries a session id, which replaces the stored one.
        UserSession.sessionId = localMap.get("sessionid").toString();
        this.activity.clearCache();
      }
      else
      {
        if (str1.contains("未登录"))
        {
          Toast.makeText(this.activity.activity, "该账号在另一地点登陆，请重新登陆", 0).show();
          this.activity.clearSession();
          this.activity.openLogin(this.activity.activity);
        }
        if (str1.equals("登陆过期,请重新登陆！"))
        {
          CommonUtils.clearUserSession(this.activity.activity);
          this.activity.openLogin(this.activity.activity);
        }
      }
      // Runs only when a reply arrived; the null branch skips it.
      super.handleMessage(paramMessage);
    }
  }
}
