/*
 * Turns messages from the download thread into notification updates on this handler's thread.
 * Message 0 clears the exit flag, removes notification 0 and deletes the APK file. Message 1
 * carries a percentage in arg1 that drives the progress bar. Message 2 clears the flag and removes
 * the notification. DownloadTask and UpdateBinder send these codes through the service's
 * progressHandler, and this handler reads and replaces fields of UpdateService directly, so it
 * shares that service's notification state.
 */
package com.galneza.ty.view.more;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.galneza.ty.R;

final class DownloadHandler extends Handler {
        final UpdateService service;

        DownloadHandler(UpdateService service){
            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    service.app.setExitFlag(false);
                    service.notificationManager.cancel(0);//取消通知
                    service.deleteApkFile();
                    break;
                // Below 100 only the existing custom view is edited; at 100 the notification is
                // rebuilt, and in both cases the notify call after the branch reposts it.
                case 1:
                    int rate = msg.arg1;
                    // The exit flag stays true while a download is running; cases 0 and 2 set it
                    // back to false.
                    service.app.setExitFlag(true);
                    if (rate < 100) {
                        RemoteViews contentView = service.notification.contentView;
                        contentView.setTextViewText(R.id.progress, rate + "%");
                        contentView.setProgressBar(R.id.apk_progressbar, 100, rate, false);
                    } else {
                        //下载完毕后变换通知形式
                        System.out.println("下载完毕!!!!!!!!!!!");
                        service.notification.flags = Notification.FLAG_AUTO_CANCEL;
                        // The custom view is dropped because a builder-made notification with a
                        // plain title and text replaces it below.
                        service.notification.contentView = null;
                        PendingIntent pendingIntent = null;
                        // Tapping the finished notification opens MoreActivity with the
                        // "completed" extra; FLAG_UPDATE_CURRENT makes an existing pending intent
                        // for request code 0 take the new extras.
                        Intent intent = new Intent(service.context, MoreActivity.class);
                        //告知已完成
                        intent.putExtra("completed", "yes");
                        //更新参数
                        pendingIntent = PendingIntent.getActivity(service.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        service.notification = new Notification.Builder(service.context).setSmallIcon(R.drawable.ic_launcher).setContentTitle("下载完成").setContentText("文件已下载完毕").setContentIntent(pendingIntent).setAutoCancel(true).build();
                        
                        //开始安装
                        service.installApk();
                        // The notify call below still runs after stopSelf, so the completed
                        // notification is posted even as the service stops.
                        service.stopSelf();
                    }
                    // Posting again with id 0 replaces the earlier progress notification instead
                    // of adding a second one.
                    service.notificationManager.notify(0, service.notification);
                    break;
                case 2:
                    service.app.setExitFlag(false);
                    //取消通知
                    service.notificationManager.cancel(0);
                    break;
            }
        }
    }
