/*
 * Receives the UpdateService binder after bindService. On connect it stores the binder on the
 * checker, marks the service as bound, installs the checker's callback and starts the download. On
 * disconnect it only clears the bound flag.
 */
package com.galneza.ty.view.more;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class UpdateServiceConnection implements ServiceConnection {
        final UpdateChecker checker;

        UpdateServiceConnection(UpdateChecker checker){
            this.checker = checker;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            checker.binder = (UpdateBinder)service;
            System.out.println("服务启动!!!");
            checker.serviceBound = true;
            // The callback is installed before startDownload, so results from the download can
            // reach it.
            checker.binder.setCallback(checker.callback);
            checker.binder.startDownload();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            checker.serviceBound = false;
        }
    }
