/*
 * Handles the pick made in the avatar-source dialog: item 0 starts the camera with its picture
 * written to temp.jpg in the owning activity's userDir, and item 1 opens a picker over external
 * images. Both are started for a result on ChangeUserDataActivity, so the picture comes back
 * through that activity's result callback, where the request code tells camera and gallery apart.
 */
package com.galneza.ty.view.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * @ClassName: AvatarSourceListener.java  
 * @Description: 选择图片来源，相机或图库
 *
 */
final class AvatarSourceListener implements DialogInterface.OnClickListener {
	
	/* 所属的Activity */
	final ChangeUserDataActivity activity;
	
	AvatarSourceListener(ChangeUserDataActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// which is the index of the tapped dialog item; any other value falls to default and does
		// nothing.
		switch (which) {
		case 0: {	//相机
			
			Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			
			/* 拍照结果保存到用户目录下的temp.jpg */
			takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(activity.userDir, "temp.jpg")));

			activity.startActivityForResult(takePhotoIntent, 1015);
			break;
		}
		case 1: {	//系统图库
			
			Intent getImageIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
			getImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			
			activity.startActivityForResult(getImageIntent, 1016);
			break;
		}
		default:
			break;
		}
	}
}
