/*
 * Places the delete popup at the pressed thumbnail's top-left corner in screen coordinates and
 * consumes the long press.
 */
package com.galneza.ty.view.my;

import android.graphics.Rect;
import android.view.View;

/** Shows the delete popup. */
final class GridImageLongClickListener implements View.OnLongClickListener {
    final ImageGridAdapter adapter;
    private final int position;

    GridImageLongClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(android.view.View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Only left and top of this rectangle are used: a view at screen (40, 300) puts the popup
        // at (40, 300).
        Rect rect = new Rect(location[0], location[1],
                location[0] + v.getWidth(), location[1] + v.getHeight());
        adapter.showPopup(v, position, rect.left, rect.top);
        // Returning true marks the long press as handled, so no click follows it.
        return true;
    }
}
