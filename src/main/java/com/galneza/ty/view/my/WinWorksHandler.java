/*
 * Applies one page of results from the works loader. A null data map gives an empty-list notice.
 * Code 1000 stores Total and adds the res list for this handler's page index. Any other code
 * finishes the activity and, depending on the des text, clears the session.
 */
package com.galneza.ty.view.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;

import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.TaskRunner;

/**
 * Handles the result of WinWorksPageLoader's background task.
 */
final class WinWorksHandler extends Handler {
    final WinWorksActivity activity;
    private final int pageIndex;

    WinWorksHandler(WinWorksActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void handleMessage(Message message) {
        Bundle data = message.getData();
        ParamMap paramMap = (ParamMap) data.getSerializable("key");
        Map response = paramMap.getData();

        // On this path and the failure path the progress dialog is dismissed here; a successful
        // page does not dismiss it in this class.
        if (response == null) {
            Toast.makeText(activity.self, "没有获奖的作品", Toast.LENGTH_SHORT).show();
            if (TaskRunner.progressDialog != null) {
                TaskRunner.progressDialog.dismiss();
            }
        } else {
            int code = ((Integer) response.get("code")).intValue();
            if (code == 1000) {
                activity.loadedCount = (Integer) response.get("Total");
                // A Total of zero or less shows a notice whose wording depends on isActivityMode,
                // but res is still read afterwards.
                if (activity.loadedCount <= 0) {
                    String msg = activity.isActivityMode ? "没有参赛作品" : "没有获奖的作品";
                    Toast.makeText(activity.self, msg, Toast.LENGTH_SHORT).show();
                }
                try {
                    activity.pendingList = (ArrayList) response.get("res");
                    // Any exception while reading res, such as a value that is not an ArrayList,
                    // dismisses the progress dialog and no items are added.
                    if (activity.pendingList.size() > 0) {
                        WinWorksActivity.addItems(activity, pageIndex, activity.pendingList);
                    }
                } catch (Exception e) {
                    if (TaskRunner.progressDialog != null) {
                        TaskRunner.progressDialog.dismiss();
                    }
                    e.printStackTrace();
                }
            } else {
                String des = response.get("des").toString();
                // A description reporting the user as not logged in shows a notice and clears the
                // activity's session. The activity finishes for every code other than 1000.
                if (des.contains("未登录")) {
                    Toast.makeText(activity, "该账号在另一地点登陆，请重新登陆", Toast.LENGTH_SHORT).show();
                    activity.clearSession();
                }
                activity.finish();
                // An exact match on the login-expired text also clears the stored user session
                // through CommonUtils.
                if (des.equals("登陆过期,请重新登陆！")) {
                    CommonUtils.clearUserSession(activity.self);
                }
            }
            // super.handleMessage runs only when a data map was present.
            super.handleMessage(message);
        }
    }
}
