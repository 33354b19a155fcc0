package com.galneza.ty.view.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galneza.ty.R;

/**
 * Grid adapter over the fixed iconIds table.
 */
public final class IconAdapter extends BaseAdapter {

	public static int[] iconIds = { 2130837504, 2130837505, 2130837516,
			2130837527, 2130837538, 2130837549, 2130837555, 2130837556,
			2130837557, 2130837558, 2130837506, 2130837507, 2130837508,
			2130837509, 2130837510, 2130837511, 2130837512, 2130837513,
			2130837514, 2130837515, 2130837517, 2130837518, 2130837519,
			2130837520, 2130837521, 2130837522, 2130837523, 2130837524,
			2130837525, 2130837526, 2130837528, 2130837529, 2130837530,
			2130837531, 2130837532, 2130837533, 2130837534, 2130837535,
			2130837536, 2130837537, 2130837539, 2130837540, 2130837541,
			2130837542, 2130837543, 2130837544, 2130837545, 2130837546,
			2130837547, 2130837548, 2130837550, 2130837551, 2130837552,
			2130837553, 2130837554, 2130837643 };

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
		// The id is the table entry itself, not the position.
		return iconIds[position];
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(this.context);
			// The 40×40 params set next replace these, so only those take effect.
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					R.dimen.image_heght, R.dimen.image_heght));
			imageView.setLayoutParams(new AbsListView.LayoutParams(40, 40));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		} else {
			// A recycled view keeps its params; only image and tag are reset.
			imageView = (ImageView) convertView;
		}
		imageView.setImageResource(iconIds[position]);
		// The tag names the picture: position 0 gives "[/0]", drawn as a0.
		imageView.setTag("[/" + position + "]");
		return imageView;
	}

}
