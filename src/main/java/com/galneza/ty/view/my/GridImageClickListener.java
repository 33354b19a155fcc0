/*
 * Opens ImagePagerActivity on the tapped thumbnail, passing the adapter's whole item list and the
 * tapped position as the start index.
 */
package com.galneza.ty.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velbetix.image.ImagePagerActivity;

import java.io.Serializable;

/** Opens the image pager. */
final class GridImageClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    private final int position;

    GridImageClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ImagePagerActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("image_index", position);
        // The cast requires the adapter's list to be Serializable at runtime, or a
        // ClassCastException is thrown here. Because the full list is sent, position needs no
        // shift, unlike the picture adapter's pager listener.
        bundle.putSerializable("homeMoreNew", (Serializable) adapter.items);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
