/*
 * Builds the cells of the upload grid from a list of image file paths: one thumbnail per path,
 * then an add cell while fewer than nine are chosen. Each thumbnail is decoded twice, first for
 * its size and then scaled down. Each thumbnail carries its path as a tag, so the close listener
 * can drop it from the shared list. The list size is read once, so PaipaiUpload builds a new
 * adapter after each change.
 */
package com.galneza.ty.view.paipai;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galneza.ty.R;
import com.galneza.ty.common.util.ConfigLoader;
import com.galneza.ty.upload.UploadConfig;
import com.galneza.ty.view.home.CloseButtonImageView;

import java.util.List;

final class ImageGridAdapter extends BaseAdapter {
    /**
     * Cell count is one per image plus the add cell: 4 images give 5 cells, and exactly 9 images
     * give 9 cells with no add cell.
     */
    int count = 0;
    int thumbSize;
    int itemSize;
    Context context;
    List images;
    int imageCount = 0;
    final PaipaiUpload upload;

    ImageGridAdapter(PaipaiUpload upload, Context context, List images) {
        super();
        this.upload = upload;
        this.context = context;
        this.images = images;
        imageCount = images.size();
        if (imageCount == 9) {
            count = 9;
        } else {
            count = imageCount + 1;
        }
        // 每行三张
        thumbSize = (UploadConfig.screenWidth - 56) / 3;

        itemSize = thumbSize;
    }

    public int getCount() {
        return count;
    }

    /**
     * Items are identified by position only; getView reads the paths straight from images.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh cell is built; a recycled convertView is returned unchanged.
        if (convertView == null) {
            boolean isImage = false;
            if (position < imageCount) {
                isImage = true;
            } else if (imageCount == 9) {
                isImage = true;
            }
            if (isImage) {
                String imagePath = (String) images.get(position);
                BitmapFactory.Options options = new BitmapFactory.Options();

                // inJustDecodeBounds设为true的意思只是读取Bitmap的属性信息
                options.inJustDecodeBounds = true;

                // 只读取图片原宽高，此时返回的bitmap为null
                Bitmap srcBitmap = BitmapFactory.decodeFile(imagePath, options);

                // 按缩略图宽度计算尺寸
                int fixedWidth = thumbSize;
                // Height keeps the aspect ratio: a 4000 x 3000 image with thumbSize 341 gives 341
                // * 3000 / 4000 = 255.
                int fixedHeight = thumbSize * options.outHeight / options.outWidth;
                // The pixels are read scaled down by a whole factor close to the thumbnail width.
                options.inSampleSize = Math.max(1, options.outWidth / Math.max(1, fixedWidth));
                // For that example the sample size is 4000 / 341 = 11. Since 341 > 255, outWidth
                // becomes 255 * 4000 / 3000 = 340 and outHeight becomes 341.
                if (fixedWidth > fixedHeight) {
                    options.outWidth = fixedHeight * options.outWidth / options.outHeight;
                    options.outHeight = fixedWidth;
                } else {
                    options.outWidth = fixedWidth;
                    options.outHeight = fixedHeight;
                }

                options.inJustDecodeBounds = false;

                // 没有抖动
                options.inDither = false;

                // A null config lets the decoder choose the pixel format.
                options.inPreferredConfig = null;

                // 像素块可清除
                options.inPurgeable = true;
                // 像素块可共享
                options.inInputShareable = true;

                srcBitmap = BitmapFactory.decodeFile(imagePath, options);
                CloseButtonImageView thumb = new CloseButtonImageView(this.upload);
                // This tag is the path that ImageRemoveListener takes out of the list.
                thumb.setTag(imagePath);
                thumb.setPadding(10, 10, 10, 10);
                // The thumbnail is shown as a square of thumbSize - 45, for example 341 - 45 =
                // 296.
                ConfigLoader.setScaledBitmap(thumb, srcBitmap, thumbSize - 45, thumbSize - 45);
                thumb.setCloseListener(new ImageRemoveListener(this));
                convertView = thumb;
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds设为true的意思只是读取Bitmap的属性信息
                options.inJustDecodeBounds = true;
                // The built-in add icon goes through the same size-first decode, but with no
                // sample size.
                Bitmap srcBitmap = BitmapFactory.decodeResource(this.upload.getResources(), R.drawable.ic_add, options);
                int fixedWidth = thumbSize;
                int fixedHeight = thumbSize * options.outHeight / options.outWidth;

                options.outWidth = fixedWidth;
                options.outHeight = fixedHeight;
                options.inJustDecodeBounds = false;

                // 没有抖动
                options.inDither = false;

                // 像素块可清除
                options.inPurgeable = true;
                // 像素块可共享
                options.inInputShareable = true;
                srcBitmap = BitmapFactory.decodeResource(this.upload.getResources(), R.drawable.ic_add, options);
                ImageView add = new ImageView(this.upload);
                add.setPadding(8, 10, 10, 10);
                ConfigLoader.setScaledBitmap(add, srcBitmap, thumbSize - 45, thumbSize - 45);
                add.setOnClickListener(new ImageAddListener(this));
                convertView = add;
            }
        }
        return convertView;
    }
}
