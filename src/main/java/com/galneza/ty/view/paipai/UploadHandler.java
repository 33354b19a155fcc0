/*
 * Handles the upload reply: it stops the traffic monitor, reads the result map stored under "key"
 * and acts on its code. Code 1000 means success and closes the screen. Any other code may clear
 * the session, depending on the "des" text.
 */
package com.galneza.ty.view.paipai;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.view.more.MoreBaseActivity;
import com.galneza.ty.view.my.MyEnterActivity;

import java.util.Map;

final class UploadHandler extends Handler {
    private final PaipaiUpload upload;

    UploadHandler(PaipaiUpload upload) {
        super();
        this.upload = upload;
    }

    @Override
    public void handleMessage(Message msg) {
        // Relies on onClick, which creates the monitor before every upload it starts.
        upload.trafficMonitor.stop();
        Bundle bundle = msg.getData();
        Map returnMap = (Map) bundle.getSerializable("key");
        if (returnMap == null) {
            Toast.makeText(this.upload, "没有返回数据", Toast.LENGTH_SHORT).show();
        } else {
            int code = (Integer) returnMap.get("code");
            // On success the server's message is shown and reloadNeeded is raised; an upload
            // started from the activity list then moves on to MyEnterActivity.
            if (code == 1000) {
                Toast.makeText(this.upload, returnMap.get("des") + "", Toast.LENGTH_SHORT).show();
                // The session id is replaced with whatever the server returned, or emptied when
                // absent; the failure branch does the same.
                MoreBaseActivity.saveSessionId(returnMap.get("sessionid"));
                MoreBaseActivity.reloadNeeded = true;
                if (this.upload.action != null && this.upload.action.equals("activityAdapter")) {
                    Intent intent = new Intent(this.upload, MyEnterActivity.class);
                    this.upload.startActivity(intent);
                    this.upload.finish();
                } else {
                    this.upload.finish();
                }
            } else {
                // Two checks on des: text containing "未登录" clears the session here, and the exact
                // expiry message also clears the stored user data.
                if (returnMap.get("des").toString().contains("未登录")) {
                    Toast.makeText(this.upload, "该账号在另一地点登陆，请重新登陆", Toast.LENGTH_SHORT).show();
                    this.upload.clearSession();
                }

                if (returnMap.get("des").toString().equals("登陆过期,请重新登陆！")) {
                    // 登陆过期时清除用户信息
                    CommonUtils.clearUserSession(this.upload);
                }
                MoreBaseActivity.saveSessionId(returnMap.get("sessionid"));
            }
        }
        super.handleMessage(msg);
    }
}
