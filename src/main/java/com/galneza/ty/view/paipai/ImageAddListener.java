/*
 * Click handler for the grid's add cell: it opens the gallery screen for a result with request
 * code 999, and PaipaiUpload.onActivityResult appends the picked paths.
 */
package com.galneza.ty.view.paipai;

import android.content.Intent;
import android.view.View;

import com.galneza.ty.view.gallery.GallayActivity;

final class ImageAddListener implements View.OnClickListener {

    private final ImageGridAdapter adapter;

    ImageAddListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.upload, GallayActivity.class);
        this.adapter.upload.startActivityForResult(intent, 999);
    }
}
