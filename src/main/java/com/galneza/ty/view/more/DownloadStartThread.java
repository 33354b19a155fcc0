/*
 * Runs the service's performDownload on a new thread, so UpdateBinder.startDownload returns at
 * once; the binder supplies only the service reference.
 */
package com.galneza.ty.view.more;

/**
 * 下载任务启动线程类
 */
final class DownloadStartThread extends Thread{
        final UpdateBinder binder;

        DownloadStartThread(UpdateBinder binder){
            this.binder = binder;
        }

        @Override
        public void run() {
            this.binder.service.performDownload();
        }
    }
