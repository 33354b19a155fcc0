package com.galneza.ty.view.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galneza.ty.R;
import com.galneza.ty.upload.UploadConfig;

import java.util.List;

/**
 * Shows each bitmap from the list as a new copy squeezed to a square of side
 * UploadConfig.screenWidth / 8 pixels.
 */
public final class GalleryImageAdapter extends BaseAdapter {

	Context context;
	List bitmaps;
	protected LayoutInflater inflater;

	public GalleryImageAdapter(Context context ,List bitmaps) {
		this.context = context;
		this.bitmaps = bitmaps;
        inflater = LayoutInflater.from(this.context);	
	}

	@Override
	public final int getCount() {
		return bitmaps.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The holder lives in the row's tag, so recycled rows skip findViewById.
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.gallery_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.imageView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ImageView image = holder.image;
		
		Bitmap bitmap = (Bitmap)this.bitmaps.get(position);
		// Width and height scale separately, so aspect ratio is lost; e.g. screenWidth 800 gives
		// 100 px, so a 400×200 bitmap scales by 0.25 and 0.5 to 100×100.
		float scaleWidth = ((float) UploadConfig.screenWidth/8) / bitmap.getWidth();
		float scaleHeight = ((float)UploadConfig.screenWidth/8) / bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// A fresh scaled bitmap is made on every getView call, recycled rows included.
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		image.setImageBitmap(newBitmap);
		
		return convertView;
	}

}
