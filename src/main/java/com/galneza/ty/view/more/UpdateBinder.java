/*
 * Binder handed to clients of UpdateService to drive the download: it starts the download on a
 * DownloadStartThread, stops it, installs the result callback and posts the failure message. Each
 * method acts directly on the service's fields.
 */
package com.galneza.ty.view.more;

import android.os.Binder;

/**
 * 下载绑定类
 */
public final class UpdateBinder extends Binder{
    final UpdateService service;

    public UpdateBinder(UpdateService service){
        this.service = service;
    }

    /**
     * 开始下载
     */
    public void startDownload(){
    	// 防止多次调用
        if(this.service.downloadThread == null || !this.service.downloadThread.isAlive()){
            // The start is skipped while the service's downloadThread is alive. Otherwise progress
            // is reset to 0 and prepareDownload runs on the calling thread before performDownload
            // starts on a new thread.
            this.service.progress = 0;
            this.service.prepareDownload();
            DownloadStartThread downTask = new DownloadStartThread(this);
            downTask.start();//开始下载任务
        }
    }

    /**
     * 取消下载
     */
    public void cancelDownload(){
        this.service.stopDownload();
    }

    /**
     * 设置升级服务回调
     * @param callback 升级服务回调
     */
    public void setCallback(UpdateCallback callback){
        this.service.updateCallback = callback;
    }

    /**
     * 下载失败通知
     */
    public void notifyFailure(){
        // Message 2 makes DownloadHandler clear the exit flag and remove notification 0.
        this.service.progressHandler.sendEmptyMessage(2);
    }
}
