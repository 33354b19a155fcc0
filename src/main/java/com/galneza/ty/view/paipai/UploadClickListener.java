/*
 * Confirm button of the traffic dialog: it keeps the session id and comment read at the first
 * click and starts the upload with them.
 */
package com.galneza.ty.view.paipai;

import android.view.View;

/**
 * 确认后继续上传
 * 
 */
final class UploadClickListener implements View.OnClickListener {

    private final String sessionId;
    private final String content;
    private final PaipaiUpload upload;

    UploadClickListener(PaipaiUpload upload, String sessionId, String content) {
        this.upload = upload;
        this.sessionId = sessionId;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        this.upload.upload(this.sessionId, this.content);
    }

}
