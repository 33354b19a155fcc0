/*
 * Decodes the picture file named by the "url" extra at reduced resolution and cuts the largest
 * centred rectangle of the requested ratio. It then scales that rectangle so its longer side is at
 * most LONGEST pixels and shows it. onCreate produces cropped before the confirm button can call
 * onCrop, which encodes it as JPEG and returns it to the caller. A file that cannot be decoded
 * ends the screen without setting a result.
 */
package com.galneza.ty.view.paipai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galneza.ty.R;
import com.galneza.ty.view.more.MoreBaseActivity;

import java.io.ByteArrayOutputStream;

/**
 * Crops the picture at "url" to the ratio "RatioX":"Ratioy" (square when not given), centred, and
 * returns it as JPEG bytes in "data".
 */
public class Crop_Image extends MoreBaseActivity {

    /**
     * Upper bound in pixels for the longer side of the returned bitmap, also used to choose how
     * coarsely the file is decoded.
     */
    private static final int LONGEST = 640;

    /**
     * Set in onCreate and read by onCrop; it stays null when onCreate finishes early.
     */
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);
        Intent intent = getIntent();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        String path = intent.getStringExtra("url");
        BitmapFactory.decodeFile(path, options);
        // For a 4000×3000 file, 4000 / 1280 = 3. Files under 1280 pixels on their longer side get
        // 1, so they are decoded at full size.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / (2 * LONGEST));
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            finish();
            return;
        }
        // Missing ratio extras default to 1, which gives a square crop.
        cropped = crop(source, intent.getIntExtra("RatioX", 1), intent.getIntExtra("Ratioy", 1));
        ((ImageView) findViewById(R.id.CropImageView)).setImageBitmap(cropped);
    }

    /**
     * Trims the width or the height so the rectangle left has the ratio ratioX:ratioY, takes it
     * from the middle of source, then scales it down, never up. Example: for 1280×960 at 1:1, w
     * becomes 960, the offset is (160, 0), the scale is 640/960 and the result is 640×640.
     */
    static Bitmap crop(Bitmap source, int ratioX, int ratioY) {
        int w = source.getWidth();
        int h = source.getHeight();
        if (w * ratioY > h * ratioX) {
            w = h * ratioX / ratioY;
        } else {
            h = w * ratioY / ratioX;
        }
        Bitmap part = Bitmap.createBitmap(source, (source.getWidth() - w) / 2,
                (source.getHeight() - h) / 2, w, h);
        float scale = Math.min(1f, (float) LONGEST / Math.max(w, h));
        // Math.max keeps each side at least one pixel after truncation.
        return Bitmap.createScaledBitmap(part, Math.max(1, (int) (w * scale)),
                Math.max(1, (int) (h * scale)), true);
    }

    /** The confirm button (XML onClick). */
    public void onCrop(View v) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 JPEG; the bytes travel back in the result intent's "data" extra.
        cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        setResult(RESULT_OK, new Intent().putExtra("data", out.toByteArray()));
        finish();
    }
}
