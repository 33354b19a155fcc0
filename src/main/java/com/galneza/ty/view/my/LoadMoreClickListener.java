/*
 * Treats a tap on the row just after the items as a load-more request. It shows the footer's
 * loading state and clears TaskRunner.loading.
 */
package com.galneza.ty.view.my;

import android.view.View;
import android.widget.AdapterView;

import com.galneza.ty.common.util.TaskRunner;

/** 加载更多数据项点击监听器. */
final class LoadMoreClickListener implements AdapterView.OnItemClickListener {
    /** 上下文. */
    final MyEnterActivity activity;

    /** 构造函数. */
    LoadMoreClickListener(final MyEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view,
            final int position, final long id) {
        // Only the position one past items.size() matches, so with 10 items only position 11
        // triggers.
        if (position == activity.items.size() + 1) {
            MyEnterActivity.showFooterLoading(activity);
            TaskRunner.loading = false;
        }
    }
}
