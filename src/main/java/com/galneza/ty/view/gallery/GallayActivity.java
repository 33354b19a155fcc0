/*
 * Lists every image in the device's external media store, newest first, as downsampled thumbnails
 * in a grid. onCreate fills paths and thumbs together, so they stay index-aligned and a grid
 * position maps straight to a file path. chosen keeps the tapped paths in tap order until onDone
 * returns them.
 */
package com.galneza.ty.view.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galneza.ty.R;
import com.galneza.ty.view.more.MoreBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the device's images: a tap selects or unselects one, and "完成" returns
 * their paths as "list".
 */
public class GallayActivity extends MoreBaseActivity implements AdapterView.OnItemClickListener {

    private final List<String> paths = new ArrayList<String>();
    private final List<Bitmap> thumbs = new ArrayList<Bitmap>();
    /**
     * Declared as ArrayList, which is Serializable, so it can go into the result Intent through
     * putExtra.
     */
    private final ArrayList<String> chosen = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // An inSampleSize of 8 decodes at one eighth of the width and height, so a
                // 4000x3000 photo becomes a 500x375 thumbnail.
                options.inSampleSize = 8;
                Bitmap thumb = BitmapFactory.decodeFile(path, options);
                // Files that fail to decode are left out of both lists, which keeps them aligned.
                if (thumb != null) {
                    paths.add(path);
                    thumbs.add(thumb);
                }
            }
            cursor.close();
        }
        GridView grid = (GridView) findViewById(R.id.image_grid);
        grid.setAdapter(new GalleryImageAdapter(this, thumbs));
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = paths.get(position);
        // remove returns true when the path was already chosen, so a second tap unselects it and
        // restores full opacity.
        if (chosen.remove(path)) {
            view.setAlpha(1f);
        } else {
            chosen.add(path);
            view.setAlpha(0.4f);
        }
    }

    /** The done button (XML onClick). */
    public void onDone(View v) {
        setResult(RESULT_OK, new Intent().putExtra("list", chosen));
        finish();
    }
}
