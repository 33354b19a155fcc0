/*
 * Receives the result of an image load for a PhotoAdapter row. It turns the drawable into a bitmap
 * and shows it only if the row's image view is still tagged with a matching URL.
 */
package com.galneza.ty.view.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.galneza.ty.common.util.BitmapUtils;
import com.galneza.ty.common.util.ImageCallback;
import com.galneza.ty.common.util.UrlUtils;

final class ImageLoadCallback implements ImageCallback
{
    final PhotoAdapter owner;
    private final ButtonImageHolder holder;

    ImageLoadCallback(PhotoAdapter owner, ButtonImageHolder holder)
    {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onImageLoaded(Drawable drawable, String imageUrl)
    {
        // Only apply the image if the view still shows the URL it was requested for
        String fullUrl = (String) holder.image.getTag();
        // If the tag or the drawable is null, or the URLs differ, the view keeps whatever image it
        // already had instead of being cleared.
        if(fullUrl != null && drawable != null && UrlUtils.isSameUrl(fullUrl, imageUrl))
        {
            Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
            holder.image.setImageBitmap(bitmap);
        }
    }
}
