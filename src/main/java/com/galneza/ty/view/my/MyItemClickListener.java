/*
 * Loads more rows when the row just past the last item is tapped, counting one row ahead of the
 * items.
 */
package com.galneza.ty.view.my;

import android.view.View;
import android.widget.AdapterView;

import com.galneza.ty.common.util.TaskRunner;

/** Handles list item clicks (load more on footer). */
final class MyItemClickListener implements AdapterView.OnItemClickListener {
    final MyActivity activity;

    MyItemClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // With 10 items at positions 1 to 10, only position 11 triggers the load.
        if (position == activity.items.size() + 1) {
            activity.showFooterLoading();
            TaskRunner.loading = false;
            activity.handleLoadResult(1, null);
        }
    }
}
