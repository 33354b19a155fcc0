/*
 * Holds the ImageView found in each inflated gallery item and is kept as that view's tag.
 */
package com.galneza.ty.view.gallery;

import android.widget.ImageView;

final class ViewHolder {

	public ImageView image;
	final GalleryImageAdapter adapter;
	
	ViewHolder(GalleryImageAdapter adapter) {
		this.adapter = adapter;
	}
}
