/*
 * Takes the ParamMap that the loader's result carries in the message bundle under key, and
 * forwards its data map to the activity's handler as message 99.
 */
package com.galneza.ty.view.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.util.TaskRunner;

/**
 * Receives the result from MyDataLoader and forwards it to the UI handler.
 */
final class MyDataHandler extends Handler {
    final MyActivity activity;

    MyDataHandler(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        ParamMap paramMap = (ParamMap) data.getSerializable("key");
        Map response = paramMap.getData();

        Message forward = new Message();
        forward.what = 99;
        forward.obj = response;
        activity.handler.sendMessage(forward);

        // loading is set to true only after the forward has been queued; the forwarded message is
        // handled later, not inside this call.
        TaskRunner.loading = true;
        super.handleMessage(msg);
    }
}
