/*
 * Close handler for a thumbnail: it removes the first list entry equal to the cell's path tag,
 * then rebuilds the grid through showImages and redraws it.
 */
package com.galneza.ty.view.paipai;

import com.galneza.ty.view.home.CloseButtonImageView;
import com.galneza.ty.view.home.OnCloseListener;

final class ImageRemoveListener implements OnCloseListener {
    private final ImageGridAdapter adapter;

    ImageRemoveListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClose(CloseButtonImageView v) {
        adapter.images.remove(v.getTag());
        this.adapter.upload.showImages(this.adapter.upload.imageGrid, this.adapter.images);
        this.adapter.upload.imageGrid.invalidate();
    }
}
