/*
 * Opens ImagePagerActivity from the picture adapter. Every item except the first is sent, and the
 * start index is shifted down by one to match.
 */
package com.galneza.ty.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velbetix.image.ImagePagerActivity;

import java.io.Serializable;
import java.util.HashMap;

/** Opens the image pager. */
final class ImagePagerClickListener implements android.view.View.OnClickListener {
    final PictureAdapter adapter;
    private final int position;

    ImagePagerClickListener(PictureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        // Build media buffer, anew on each tap
        adapter.buffer.clear();
        for (int i = 1; i < adapter.items.size(); i++) {
            adapter.buffer.add((HashMap) adapter.items.get(i));
        }

        Intent intent = new Intent(adapter.context, ImagePagerActivity.class);
        Bundle bundle = new Bundle();
        // With items [first, A, B, C], tapping position 2 (B) sends buffer [A, B, C] with index 1,
        // which is still B.
        intent.putExtra("image_index", position - 1);
        bundle.putSerializable("homeMoreNew", (Serializable) adapter.buffer);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
