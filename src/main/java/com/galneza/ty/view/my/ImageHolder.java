package com.galneza.ty.view.my;

import android.widget.ImageView;

/**
 * ViewHolder for the image gallery thumbnail.
 */
final class ImageHolder {
    final PictureAdapter adapter;
    /**
     * Assigned after construction. ImageLoadCallback reads its tag to match URLs.
     */
    public ImageView imageView;

    ImageHolder(PictureAdapter adapter) {
        this.adapter = adapter;
    }
}
