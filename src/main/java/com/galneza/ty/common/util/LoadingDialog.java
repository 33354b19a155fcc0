/*
 * Keeps one ProgressDialog per context behind a static field.
 */
package com.galneza.ty.common.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a message; one per screen, so that a later dismiss reaches the one shown.
 */
public final class LoadingDialog {

    /**
     * Holds the latest wrapper; asking with a different context replaces it.
     */
    private static LoadingDialog instance;

    private final Context context;
    private final ProgressDialog dialog;

    private LoadingDialog(Context context) {
        this.context = context;
        dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog getInstance(Context context) {
        // Contexts are compared by identity: the same activity gets back the same dialog, while
        // another context gets a newly built one.
        if (instance == null || instance.context != context) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    public final void setMessage(String message) {
        dialog.setMessage(message);
    }

    public final void show() {
        dialog.show();
    }

    public final void dismiss() {
        // Does nothing when the dialog is not showing, so it may be called more than once.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
