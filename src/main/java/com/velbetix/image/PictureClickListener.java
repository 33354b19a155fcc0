/*
 * Opens the new picture detail screen when a gallery image is tapped. The "picid" extra is taken
 * from the activity's picId, not from the page that was tapped.
 */
package com.velbetix.image;

import android.content.Intent;

final class PictureClickListener implements OnPhotoClickListener {
	final ImagePagerAdapter adapter;

	PictureClickListener(ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick() {
		// 跳转到图片详情
		Intent intent = new Intent(adapter.activity, DetailActivityNew.class)
				.putExtra("picid", adapter.activity.picId);
		adapter.activity.startActivity(intent);
	}
}
