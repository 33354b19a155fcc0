/*
 * Sends the chosen image file and the current session id as one multipart request to the user-data
 * update address, then wraps the server's reply map in a ParamMap. A BackgroundTask runner calls
 * execute, which runs uploadBackground and hands back that ParamMap, or null when any step of the
 * request throws.
 */
package com.galneza.ty.view.my;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.galneza.ty.R;
import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.request.SimpleRequest;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.UserSession;

/**
 * Uploads the user's background image to the server.
 */
final class BackgroundUploadTask implements BackgroundTask {
    /**
     * Supplies both the app-name prefix of the URL and the resources that hold the rest of it.
     */
    final MyActivity activity;
    private final File imageFile;

    BackgroundUploadTask(MyActivity activity, File imageFile) {
        this.activity = activity;
        this.imageFile = imageFile;
    }

    /**
     * Returns null on any exception during the upload.
     */
    private ParamMap uploadBackground() {
        // Stays null if any step before the assignment below throws, and that null is what execute
        // returns.
        ParamMap paramMap = null;
        try {
            String appName = CommonUtils.getAppName(activity);
            // The URL is the app name prefix followed by a string resource.
            String url = appName + activity.resources.getString(R.string.str_url_update_userdata);

            Map fileMap = new HashMap();
            // The file is sent in the multipart field "User_beijing".
            fileMap.put("User_beijing", imageFile);

            Map params = new HashMap();
            // The session id is always sent, unlike WinWorksPageLoader, which omits an empty one.
            params.put("User_SessionID", UserSession.sessionId);

            Map response = SimpleRequest.sendRequest(url, params, fileMap);
            // Reaching this line means sendRequest returned without throwing, and whatever map it
            // returned is wrapped as it is.
            paramMap = new ParamMap(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramMap;
    }

    @Override
    public Object execute() {
        return uploadBackground();
    }
}
