/*
 * Supplies the home gallery with a fixed set of titled image views that loadImages builds once;
 * getView returns them as they are and never recycles them.
 */
package com.galneza.ty.view.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.ImageLoader;
import com.galneza.ty.upload.UploadConfig;

public final class HomeGalleryAdapter extends BaseAdapter {

	private Context context;
	private String[] titles;
	private String[] imageUrls;
	/**
	 * Filled by loadImages; getView and getItem return null for any slot it has not filled yet.
	 */
	private RoundedTextImageView[] views;
	boolean[] checked;
	ImageLoader imageLoader;


	public HomeGalleryAdapter(Context context, String titles[],
			String imageUrls[], boolean [] checked) {
		this.context = context;
		this.titles = titles;
		this.imageUrls = imageUrls;
		this.checked = checked;
		// Sized from imageUrls but filled once per title, so both arrays need the same length.
		this.views = new RoundedTextImageView[this.imageUrls.length];
		this.imageLoader = new ImageLoader();
	}

	public final RoundedTextImageView[] getViews(){
		return views;
	}
	
	public final void loadImages() {
		for (int i = 0; i < titles.length; i++) {
			RoundedTextImageView item = new RoundedTextImageView(context,
					titles[i]);
			item.setLayoutParams(new Gallery.LayoutParams(
					UploadConfig.screenWidth * 1 / 2, UploadConfig.screenWidth * 1 / 2));
			item.setAdjustViewBounds(true);
			item.setScaleType(ImageView.ScaleType.CENTER_CROP);
			String imgUrl = imageUrls[i];
			// A null URL leaves the item with no loaded image; other URLs are prefixed with
			// getFullAppName.
			if(imgUrl != null)
			{
				imgUrl = CommonUtils.getFullAppName(context) + imgUrl;
		         ImageLoader.loadImage(context, item, imgUrl, 0);
			}
		
			 if(checked[i]){
				 item.setMaskShown(true);            
			 }else{
				 item.setMaskShown(false);     
			}
			views[i] = item;
		}
	}

	@Override
	public final int getCount() {
		return titles.length;
	}

	@Override
	public final Object getItem(int position) {
		return views[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return views[position];
	}

}
