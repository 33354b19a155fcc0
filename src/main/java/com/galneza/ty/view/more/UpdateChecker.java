/*
 * Coordinates the update check. The constructor shows a loading dialog and reads the installed
 * version code. checkUpdate fetches the server version on a VersionRequestThread, and
 * UpdateCheckHandler then decides whether to post showDialogTask. On confirmation the connection,
 * callback and binder fields drive the download in UpdateService. All helper objects keep a
 * reference back to this instance and read or write its fields, so it serves as their shared
 * state.
 */
package com.galneza.ty.view.more;

import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;

import com.galneza.ty.R;
import com.galneza.ty.application.BeatifulCityApplication;
import com.galneza.ty.common.util.CommonUtils;

/**
 * 自动升级类
 */
public final class UpdateChecker{
    Context context;
    int versionCode;
    Resources resources;
    Handler handler;
    String downloadUrl;
    String apkFileName = null;
    public int progress = 0;
    String newVersion = "";
    String updateLog = "";

    BeatifulCityApplication app;
    UpdateBinder binder;
    boolean serviceBound;

    public UpdateChecker(Context context){
        this.context = context;
        // A Handler built with no arguments binds to the current thread's looper, so the checker
        // must be created on a thread with a looper, and results and dialogs then run on that
        // thread.
        this.handler = new UpdateCheckHandler(this);
        this.versionCode = this.getVersionCode();  //获取当前版本号
        this.resources = this.context.getResources();
        CommonUtils.showLoadingMessage(this.context, resources.getString(R.string.checkingUpdate));
        this.app = (BeatifulCityApplication)context.getApplicationContext();
    }

    /**
     * 获得当前应用程序版本.
     * @return 当前应用的版本号
     */
    final int getVersionCode(){
        // Stays 0 if the package lookup fails, so any server version above 0 then counts as newer.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo("com.galneza.ty", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 检查新版本
     */
    public void checkUpdate(){
        VersionRequestThread thread = new VersionRequestThread(this);
        thread.start();//开始抓取
    }
    
    /**
     * 服务连接器
     */
    ServiceConnection serviceConnection = new UpdateServiceConnection(this);

    /**
     * 服务回调
     */
    UpdateCallback callback = new ServiceCallback(this);

    /**
     * Field initializers run before the constructor body, so this task, the connection and the
     * callback already exist when the constructor runs.
     */
    Runnable showDialogTask = new UpdateDialogTask(this);
}
