package com.galneza.ty.view;

import android.graphics.drawable.Drawable;

import com.galneza.ty.common.util.ImageCallback;
import com.galneza.ty.common.util.ItemViewHolder;
import com.galneza.ty.common.util.UrlUtils;

/**
 * Applies an image that finished loading later to the holder the request was made for.
 */
final class ImageLoadCallback
  implements ImageCallback
{
  final ActivityListAdapter adapter;
  private final ItemViewHolder holder;

  ImageLoadCallback(ActivityListAdapter paramActivityListAdapter, ItemViewHolder paramHolder)
  {
    this.adapter = paramActivityListAdapter;
    this.holder = paramHolder;
  }

  @Override
  public final void onImageLoaded(Drawable paramDrawable, String paramString)
  {
    // The tag is the URL set in getView. It stays null for rows with no image path.
    String str1 = (String)this.holder.image.getTag();
    // Only apply the image if the view was not reused for another URL
    if ((str1 != null) && (paramDrawable != null) && (UrlUtils.isSameUrl(str1, paramString)))
      this.holder.image.setImageDrawable(paramDrawable);
  }
}
