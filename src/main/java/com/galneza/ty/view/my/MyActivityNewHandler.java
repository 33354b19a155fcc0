/*
 * Reacts only to message 97: it marks the list to be cleared, resets it, and reloads through the
 * activity's dataLoader with its dataCallback.
 */
package com.galneza.ty.view.my;

import android.os.Handler;
import android.os.Message;

/** Handles list refresh. */
final class MyActivityNewHandler extends Handler {
    final MyActivityNew activity;

    MyActivityNewHandler(MyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 97:
                activity.needsClear = true;
                activity.resetList();
                activity.dataLoader.execute(activity.dataCallback);
                break;
        }
    }
}
