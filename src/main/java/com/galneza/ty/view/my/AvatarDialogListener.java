/*
 * Turns the avatar dialog's choice into an image request. Item 0 launches the camera and item 1
 * the gallery picker, each through the activity's startActivityForResult with its own request
 * code, so the result can be told apart when it comes back.
 */
package com.galneza.ty.view.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** Handles photo dialog selection (camera vs gallery). */
final class AvatarDialogListener implements android.content.DialogInterface.OnClickListener {
    final MyActivity activity;

    AvatarDialogListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int which) {
        // Any index other than 0 or 1 does nothing.
        switch (which) {
            case 0: {
                // Camera
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full-size photo to temp.jpg in the activity's picDir; the
                // name is fixed, so each capture replaces the file from the one before.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(activity.picDir, "temp.jpg")));
                activity.startActivityForResult(intent, 1015);
                break;
            }
            case 1: {
                // Gallery
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, 1016);
                break;
            }
        }
    }
}
