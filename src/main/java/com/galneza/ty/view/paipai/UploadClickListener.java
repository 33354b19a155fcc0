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

    UploadClickListener(PaipaiUpload paipaiUpload, String session, String s) {
        this.upload = paipaiUpload;
        this.sessionId = session;
        this.content = s;
    }

    /**
     * Uploads with the session and comment captured when the dialog was shown, not the current
     * text.
     */
    @Override
    public void onClick(View arg0) {
        this.upload.upload(this.sessionId, this.content);
    }

}
