/*
 * Feeds a grid or list with icon pictures from a fixed table of 56 drawables, the last being a
 * delete button, and tags each cell with a text code for its position.
 */
package com.galneza.ty.view.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galneza.ty.R;

public final class IconAdapter extends BaseAdapter {

	/**
	 * An icon's position in this array is its number: a0 is 0, and the delete button is 55, tagged
	 * [/55].
	 */
	public static int[] iconIds = { R.drawable.a0, R.drawable.a1, R.drawable.a2,
			R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7,
			R.drawable.a8, R.drawable.a9, R.drawable.a10, R.drawable.a11, R.drawable.a12,
			R.drawable.a13, R.drawable.a14, R.drawable.a15, R.drawable.a16, R.drawable.a17,
			R.drawable.a18, R.drawable.a19, R.drawable.a20, R.drawable.a21, R.drawable.a22,
			R.drawable.a23, R.drawable.a24, R.drawable.a25, R.drawable.a26, R.drawable.a27,
			R.drawable.a28, R.drawable.a29, R.drawable.a30, R.drawable.a31, R.drawable.a32,
			R.drawable.a33, R.drawable.a34, R.drawable.a35, R.drawable.a36, R.drawable.a37,
			R.drawable.a38, R.drawable.a39, R.drawable.a40, R.drawable.a41, R.drawable.a42,
			R.drawable.a43, R.drawable.a44, R.drawable.a45, R.drawable.a46, R.drawable.a47,
			R.drawable.a48, R.drawable.a49, R.drawable.a50, R.drawable.a51, R.drawable.a52,
			R.drawable.a53, R.drawable.a54, R.drawable.deletebtn };

	private Context context;

	public IconAdapter(Context context) {
		this.context = context;
	}

	@Override
	public final int getCount() {
		return iconIds.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		// The id is the drawable resource id itself, not the position; getItem returns the
		// position instead.
		return iconIds[position];
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// New cells are 40 by 40 pixels and fit the picture inside; recycled views keep their
		// settings and only get a new picture and tag.
		if (convertView == null) {
			imageView = new ImageView(this.context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					R.dimen.image_heght, R.dimen.image_heght));
			imageView.setLayoutParams(new AbsListView.LayoutParams(40, 40));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		} else {
			imageView = (ImageView) convertView;
		}
		imageView.setImageResource(iconIds[position]);
		// The tag names the picture: position 0 gives "[/0]", drawn as a0.
		imageView.setTag("[/" + position + "]");
		return imageView;
	}

}
