/*
 * Opens ImagePagerActivity at the tapped picture of a PictureAdapter grid, passing the position as
 * image_index and the adapter's full item list as the Serializable extra homeMoreNew, the same
 * keys PhotoClickListener uses.
 */
package com.galneza.ty.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velbetix.image.ImagePagerActivity;

import java.io.Serializable;

/**
 * 图片点击监听类。
 * 
 */
final class PictureClickListener implements View.OnClickListener {

	private final int position;

	final PictureAdapter outer;

	PictureClickListener(PictureAdapter outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(outer.context, ImagePagerActivity.class);
		Bundle bundle = new Bundle();
		// 设置初始位置
		intent.putExtra("image_index", position);
		// 全部图片传入
		bundle.putSerializable("homeMoreNew", (Serializable) outer.items);
		intent.putExtras(bundle);
		outer.context.startActivity(intent);
	}

}
