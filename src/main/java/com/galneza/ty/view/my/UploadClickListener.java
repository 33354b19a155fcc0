/*
 * Opens the PaipaiUpload screen from the picture adapter's context, with activityAdapter as the
 * action extra.
 */
package com.galneza.ty.view.my;

import android.content.Intent;
import android.view.View;

import com.galneza.ty.view.paipai.PaipaiUpload;

/** Launches the upload screen. */
final class UploadClickListener implements android.view.View.OnClickListener {
    final PictureAdapter adapter;

    UploadClickListener(PictureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(android.view.View v) {
        adapter.context.startActivity(
                new Intent(adapter.context, PaipaiUpload.class)
                        .putExtra("action", "activityAdapter"));
    }
}
