/*
 * Builds and sends the multipart upload and returns the parsed JSON reply as a map. The URL joins
 * two string resources. The form carries the session id, the level and activity ids, and the
 * comment when it is not null.
 */
package com.galneza.ty.view.paipai;

import com.galneza.ty.R;
import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.net.MultipartPoster;
import com.galneza.ty.common.util.BackgroundTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class UploadTask implements BackgroundTask {
    private final String sessionId;
    private final String content;
    private final PaipaiUpload upload;

    UploadTask(PaipaiUpload upload, String sessionId, String content) {
        this.upload = upload;
        this.sessionId = sessionId;
        this.content = content;
    }

    @Override
    public Object execute() {
        String baseUrl = upload.getResources().getString(R.string.api_baseurl);
        String method = upload.getResources().getString(R.string.api_imageupload);
        String url = baseUrl + method;
        Map params = new HashMap();
        params.put("User_SessionID", sessionId);
        params.put("fk_levelID", upload.levelId);
        params.put("fk_activityID", upload.activityId);
        if (content != null) {
            params.put("UserPicture_Detail", this.content);
        }
        Map files = new HashMap();
        // Paths that no longer exist are skipped. Files are keyed by name, so two paths with the
        // same file name keep only the later one.
        for (int i = 0, iLen = upload.imagePaths.size(); i < iLen; i++) {
            String fileName = (String) upload.imagePaths.get(i);
            File uploadFile = new File(fileName);
            if (uploadFile.exists()) {
                files.put(uploadFile.getName(), uploadFile);
            }
        }
        String jsonString = MultipartPoster.postMultipart(url, params, files);
        Map data = JsonMapper.parseMap(jsonString);
        return data;
    }
}
