/*
 * A three-step flow run through the host activity: showPicker() starts the camera or the album,
 * cropImage() takes the picked image's Uri and starts Crop_Image, and handleCropResult() takes the
 * crop result Intent. All three steps share picDir, where the camera writes temp.jpg and where the
 * final picture is stored. ratioX and ratioY are passed to Crop_Image and also set the saved
 * height.
 */
package com.galneza.ty.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.galneza.ty.upload.UploadConfig;
import com.galneza.ty.view.paipai.Crop_Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a picture from the camera (request 1015) or the album (1016) for the host activity, has
 * Crop_Image crop it to the given ratio (1017), and saves the result in the image cache.
 */
public final class PhotoPicker {

    private final Activity activity;
    private final int ratioX;
    private final int ratioY;
    private final File picDir = new File(CommonUtils.getCachePath(), CommonUtils.cacheSubDir);

    public PhotoPicker(Activity activity, int ratioX, int ratioY) {
        this.activity = activity;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

    public final void showPicker() {
        new AlertDialog.Builder(activity).setItems(new String[] {"相机拍摄", "手机相册"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first item, the camera; any other choice opens the album.
                        if (which == 0) {
                            picDir.mkdirs();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // With EXTRA_OUTPUT the camera writes the full picture to
                            // picDir/temp.jpg instead of returning it in the result.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(new File(picDir, "temp.jpg")));
                            activity.startActivityForResult(intent, 1015);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*");
                            activity.startActivityForResult(intent, 1016);
                        }
                    }
                }).create().show();
    }

    public final void cropImage(Uri uri) {
        String path = null;
        // Album picks usually come back as content URIs, which are mapped to a file path through
        // the DATA column; file URIs already carry the path.
        if ("content".equals(uri.getScheme())) {
            String[] column = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(uri, column, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // path stays null when the query finds no row, and Crop_Image then receives a
                    // null url.
                    path = cursor.getString(cursor.getColumnIndex(column[0]));
                }
                cursor.close();
            }
        } else {
            path = uri.getPath();
        }
        Intent intent = new Intent(activity, Crop_Image.class);
        intent.putExtra("url", path);
        intent.putExtra("RatioX", ratioX);
        intent.putExtra("Ratioy", ratioY);
        activity.startActivityForResult(intent, 1017);
    }

    /**
     * Saves the cropped picture as picDir/fileName, screen-wide at the crop ratio; null when the
     * result holds no picture.
     */
    public final File handleCropResult(String fileName, Intent data) {
        Bundle extras = data.getExtras();
        // The crop result carries encoded image bytes under data; missing extras or missing bytes
        // end in null.
        byte[] bytes = extras == null ? null : extras.getByteArray("data");
        Bitmap photo = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (photo == null) {
            return null;
        }
        picDir.mkdirs();
        // The camera's temporary file is no longer needed once the crop exists.
        new File(picDir, "temp.jpg").delete();
        File file = new File(picDir, fileName);
        // Any earlier file with the same name is removed before writing.
        file.delete();
        // Integer maths with the multiplication first: width 720 at ratioX 4, ratioY 3 gives 3 *
        // 720 / 4 = 540. ratioX must not be zero.
        photo = BitmapUtils.scaleBitmap(photo, UploadConfig.screenWidth,
                ratioY * UploadConfig.screenWidth / ratioX);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A failed write also returns null, the same as a missing picture.
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
