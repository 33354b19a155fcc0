/*
 * Handles the version check result from VersionRequestThread on this handler's thread. It first
 * dismisses the loading dialog. For message 1 it parses the JSON reply and compares the server's
 * Version_ID with the installed version code. For message 2 it shows the error tip. When the
 * server has a newer version, its name and log are stored on the checker and the dialog task is
 * posted.
 */
package com.galneza.ty.view.more;

import android.os.Handler;
import android.os.Message;

import com.galneza.ty.R;
import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.util.CommonUtils;

import java.util.Map;

final class UpdateCheckHandler extends Handler{
    final UpdateChecker checker;

    UpdateCheckHandler(UpdateChecker checker){
        this.checker = checker;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        CommonUtils.dismissLoadingDialog(checker.context);

        // obj is either the response body or an error text; what decides which.
        String result = msg.obj.toString();
        String message = "";

        switch (msg.what){
            case 1:
                Map data = null;
                message = checker.resources.getString(R.string.latestVersionTip);
                data = JsonMapper.parseMap(result);

                int code = (Integer)data.get("code");
                // Code 1000 marks a successful reply whose "res" entry holds the version record;
                // any other code shows the error tip.
                if (code == 1000) {
                    Map dataObj = (Map)data.get("res");
                    // The local file name is fixed and does not come from the server data.
                    checker.apkFileName = "BeautifulCity.apk";

                    int currentVersion = checker.getVersionCode();
                    int newVersion = (Integer)dataObj.get("Version_ID");
                    // The download URL is stored whether or not the version is newer.
                    checker.downloadUrl = dataObj.get("Version_DownloadUrl").toString();

                    // Example: installed version 12 and server version 13 post the dialog; a
                    // server version of 12 or lower shows the latest-version tip.
                    if(newVersion > currentVersion){
                        checker.newVersion = dataObj.get("Version_Name").toString();
                        checker.updateLog = dataObj.get("Version_UpdateLog").toString();
                        checker.handler.post(checker.showDialogTask);
                    }else{
                        CommonUtils.showShortToast(checker.context, message);
                    }
                }else{
                    message = checker.resources.getString(R.string.checkUpdatesError);
                    CommonUtils.showShortToast(checker.context, message);
                }
                break;
            case 2:
                message = checker.resources.getString(R.string.checkUpdatesError);
                CommonUtils.showShortToast(checker.context, message);
                break;
        }
    }
}
