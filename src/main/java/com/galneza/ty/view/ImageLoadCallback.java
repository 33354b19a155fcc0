/*
 * Applies a thumbnail that arrives later to a row's ImageView. The image is set only when the
 * view's tag, which ActivityListAdapter sets to the requested URL, still matches the loaded URL
 * according to UrlUtils.isSameUrl.
 */
package com.galneza.ty.view;

import android.graphics.drawable.Drawable;

import com.galneza.ty.common.util.ImageCallback;
import com.galneza.ty.common.util.ItemViewHolder;
import com.galneza.ty.common.util.UrlUtils;

final class ImageLoadCallback
  implements ImageCallback
{
  final ActivityListAdapter adapter;
  private final ItemViewHolder holder;

  ImageLoadCallback(ActivityListAdapter adapter, ItemViewHolder holder)
  {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void onImageLoaded(Drawable drawable, String url)
  {
    // The tag is cast to String, so an image view whose tag is some other type would throw here.
    String tag = (String)this.holder.image.getTag();
    // Only apply the image if the view was not reused for another URL
    if ((tag != null) && (drawable != null) && (UrlUtils.isSameUrl(tag, url)))
      this.holder.image.setImageDrawable(drawable);
  }
}
