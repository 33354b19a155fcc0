/*
 * Click handler bound to one row and index of a MyLinearlayoutListView.
 */
package com.galneza.ty.common.util;

import android.view.View;
import android.widget.LinearLayout;

final class ItemClickListener implements View.OnClickListener {

    final MyLinearlayoutListView owner;
    private final LinearLayout row;
    private final int position;

    ItemClickListener(MyLinearlayoutListView owner, LinearLayout row, int position) {
        this.owner = owner;
        this.row = row;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Read at click time, so a listener set after the rows were built still fires; with no
        // listener, clicks are ignored.
        if (owner.listener != null) {
            owner.listener.onItemClick(row, position);
        }
    }
}
