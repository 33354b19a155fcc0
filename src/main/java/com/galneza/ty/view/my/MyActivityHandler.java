/*
 * Dispatches MyActivity's messages by what. Message 97 reloads from the first page, 99 hands a
 * loaded result map to the activity, and the four-digit codes open other screens, show a notice or
 * show the photo dialog. Unknown codes are ignored.
 */
package com.galneza.ty.view.my;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.view.login.ChangeUserDataActivity;
import com.galneza.ty.view.paipai.PaipaiUpload;

import java.util.Map;

/**
 * Handles Handler messages: refresh, data load, and navigation events.
 */
final class MyActivityHandler extends Handler {
    final MyActivity activity;

    MyActivityHandler(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 97:
                // TaskRunner.loading is set to the opposite of activity.refreshing before
                // markRefreshing changes the activity's state.
                if (activity.refreshing) {
                    TaskRunner.loading = false;
                } else {
                    TaskRunner.loading = true;
                }
                MyActivity.markRefreshing(activity);
                activity.reloadFirstPage();
                activity.loadSession();
                // handleLoadResult is called here with 1 and no map; case 99 calls it with 2 and
                // the map that MyDataHandler forwards.
                activity.handleLoadResult(1, null);
                break;
            case 99:
                // The map is kept in resultMap, the same field MyDataLoader writes on the worker
                // side.
                activity.resultMap = (Map) msg.obj;
                activity.handleLoadResult(2, activity.resultMap);
                break;
            case 1111:
                activity.openActivity(MyGoodActivity.class);
                break;
            case 2222:
                activity.openActivity(PaipaiUpload.class);
                break;
            case 3333:
                activity.openActivity(MyEnterActivity.class);
                break;
            case 4444:
                Toast.makeText(activity, "朋友圈暂未开放", Toast.LENGTH_SHORT).show();
                break;
            case 5555:
                activity.openActivity(ChangeUserDataActivity.class);
                break;
            case 6666:
                activity.showPhotoDialog();
                break;
        }
    }
}
