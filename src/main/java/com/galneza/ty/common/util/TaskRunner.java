/*
 * Each execute() starts its own thread. The result goes back to the main looper first, where the
 * dialog is closed, and is then sent on to the caller's handler.
 */
package com.galneza.ty.common.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.Serializable;

/**
 * Runs a BackgroundTask on a worker thread and hands its result to a handler, in the message data
 * under "key". While loading is set, the app's progress dialog shows until the task ends.
 */
public final class TaskRunner {

    /**
     * Read at each execute(), so clearing it suppresses the dialog for later tasks only.
     */
    public static boolean loading = true;

    /**
     * Static and shared, so closing acts on whichever dialog was stored last.
     */
    public static Dialog progressDialog;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void execute(Context context, final BackgroundTask task, final Handler handler) {
        if (loading) {
            progressDialog = CommonUtils.createProgressDialog(context);
            progressDialog.show();
        }
        new Thread() {
            @Override
            public void run() {
                final Object data = task.execute();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dialogs must be dismissed on the UI thread, which is why this step is
                        // posted to mainHandler.
                        Dialog dialog = progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Message message = handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        // The result must be Serializable or null, or this cast throws.
                        bundle.putSerializable("key", (Serializable) data);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                });
            }
        }.start();
    }
}
