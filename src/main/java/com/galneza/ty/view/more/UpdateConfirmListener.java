/*
 * Handles the confirm button of the new-version dialog. If external storage is available, it saves
 * the download URL and file name as preferences, starts UpdateService and binds to it, sets the
 * exit flag and shows a notice. UpdateServiceConnection then starts the download once the service
 * connects. Without storage it only shows the no-SD-card message.
 */
package com.galneza.ty.view.more;

import android.app.Service;
import android.content.Intent;
import android.view.View;

import com.galneza.ty.R;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.AppPaths;

final class UpdateConfirmListener implements View.OnClickListener{
        final UpdateDialogTask task;

        UpdateConfirmListener(UpdateDialogTask task){
            this.task = task;
        }

        @Override
        public void onClick(View v) {
            if (AppPaths.isSdCardAvailable()){ //如果有Sd卡,执行更新
                CommonUtils.putPreference(task.checker.context, "downApkAddress",
                        task.checker.downloadUrl, String.class);
                CommonUtils.putPreference(task.checker.context, "newVerFileName",
                        task.checker.apkFileName, String.class);

                Intent serviceIntent = new Intent(task.checker.context, UpdateService.class);  //启动后台服务
                // The service is both started and bound: starting keeps it running apart from the
                // binding, and BIND_AUTO_CREATE creates it if needed.
                task.checker.context.startService(serviceIntent);
                task.checker.context.bindService(serviceIntent, task.checker.serviceConnection, Service.BIND_AUTO_CREATE);
                task.checker.app.setExitFlag(true);

                String message = task.checker.resources.getString(R.string.startService);
                CommonUtils.showLongToast(task.checker.context, message);
            }else{
                String message = task.checker.resources.getString(R.string.noSdCard);
                CommonUtils.showLongToast(task.checker.context, message);
            }
        }
    }
