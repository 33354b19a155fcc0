package com.galneza.ty.view.my;

import android.widget.ImageView;

/** View holder for the grid item of ImageGridAdapter. */
final class GridViewHolder {
    final ImageGridAdapter adapter;

    GridViewHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Kept in the row view's tag so getView skips findViewById on recycled rows.
     */
    ImageView imageView;
}
