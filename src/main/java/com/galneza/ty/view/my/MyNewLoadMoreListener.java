/*
 * Loads the next page on tap only while one remains.
 */
package com.galneza.ty.view.my;

import android.view.View;

/** Handles load more button. */
final class MyNewLoadMoreListener implements View.OnClickListener {
    final MyActivityNew activity;

    MyNewLoadMoreListener(MyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With pageSize 10 and totalCount 25, offset 10 passes (20 < 25) and offset 20 fails (30
        // is not below 25).
        if (activity.offset + activity.pageSize < activity.totalCount) {
            MyActivityNew.loadMore(activity);
            activity.dataLoader.execute(activity.dataCallback);
        }
    }
}
