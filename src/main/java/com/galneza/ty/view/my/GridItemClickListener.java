package com.galneza.ty.view.my;

import android.view.View;

/** Deletes a picture when clicked. */
final class GridItemClickListener implements android.view.View.OnClickListener {
    final ImageGridAdapter adapter;
    private final int position;

    GridItemClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        // The same session-id check that wired the long press is repeated at click time.
        if (adapter.app.getSessionId() != null) {
            adapter.deletePicture(position);
        }
    }
}
