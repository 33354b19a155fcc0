/*
 * ItemClickListener calls it with the row layout and that row's index.
 */
package com.galneza.ty.common.util;

import android.view.View;

/** Told when a row of a MyLinearlayoutListView is clicked. */
public interface ListLayoutListener {

    void onItemClick(View row, int position);
}
