package com.galneza.ty.view.my;

import android.graphics.drawable.Drawable;

import com.galneza.ty.common.util.ImageCallback;
import com.galneza.ty.common.util.UrlUtils;

/** Sets a loaded image on the holder's view if the view still shows the same URL. */
final class ImageLoadCallback implements ImageCallback {
    final PictureAdapter adapter;
    private final ImageHolder holder;

    ImageLoadCallback(PictureAdapter adapter, ImageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url) {
        // Views are recycled, so the tag holds the URL the view wants now. A late load for an
        // earlier URL is dropped instead of overwriting it.
        String tagUrl = (String) holder.imageView.getTag();
        if (tagUrl != null && drawable != null && UrlUtils.isSameUrl(tagUrl, url)) {
            holder.imageView.setImageDrawable(drawable);
        }
    }
}
