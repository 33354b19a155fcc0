/*
 * Restarts MyEnterActivity's list from offset 0 on message 97 and ignores all other codes. It
 * resets the offset and marks a refresh, sets the PictureAdapter placeholder flag again, clears
 * TaskRunner.loading, hides titleView and requests the first page.
 */
package com.galneza.ty.view.my;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galneza.ty.common.util.TaskRunner;

/** 刷新Handler. */
final class RefreshHandler extends Handler {
    /** 上下文. */
    final MyEnterActivity activity;

    /** 构造函数. */
    RefreshHandler(final MyEnterActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
        case 97:// 刷新消息处理
	            activity.pageIndex = 0;
	            activity.refreshing = true;
	            PictureAdapter.placeholderPending = true;
	            TaskRunner.loading = false;
	            activity.titleView.setVisibility(View.GONE);
	            activity.loadPage(activity.pageIndex);
        	break;
        default:
            break;
        }
    }
}
