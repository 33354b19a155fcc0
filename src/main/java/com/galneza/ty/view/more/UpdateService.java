/*
 * Bound service that downloads an update apk and installs it. onCreate reads the file name and
 * download URL from preferences. prepareDownload posts an ongoing progress notification,
 * performDownload starts a new thread running DownloadTask, and installApk opens the package
 * installer on the finished file and reports "finish" to updateCallback. DownloadTask,
 * DownloadHandler and UpdateBinder are each built with this service and can reach its
 * package-visible state, such as progress, lastProgress, paused and finished.
 */
package com.galneza.ty.view.more;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.galneza.ty.R;
import com.galneza.ty.application.BeatifulCityApplication;
import com.galneza.ty.common.util.AppPaths;
import com.galneza.ty.common.util.CommonUtils;

import java.io.File;

public class UpdateService extends Service {
	private UpdateBinder binder;
	NotificationManager notificationManager;
	BeatifulCityApplication app;
	boolean finished = false;
	UpdateCallback updateCallback;
	String apkFileName;
	Thread downloadThread;
	String downloadUrl;
	Context context = this;
	Handler progressHandler = new DownloadHandler(this);
	Runnable downloadTask = new DownloadTask(this);
	Notification notification;
	int lastProgress = 0;
	int progress;
	boolean paused;

	/**
	 * 安装下载完成的 apk
	 */
	void installApk() {
		// downloadDir is joined without a separator, so it must already end with one.
		File apkFile = new File(AppPaths.downloadDir + apkFileName);
		if (apkFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// A Service has no task of its own, so NEW_TASK is needed to start the installer
			// activity from it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
			// updateCallback must be set before this runs; a missing file skips both the install
			// and the callback.
			updateCallback.onResult("finish");
		}
	}

	/**
	 * Removes a download that stopped short; a complete file stays for the installer.
	 */
	void deleteApkFile() {
		if (lastProgress < 100) {
			new File(AppPaths.downloadDir + apkFileName).delete();
		}
	}

	void markFinished() {
		finished = true;
	}

	void stopDownload() {
		// Only sets the flag; the download thread is not interrupted here.
		paused = true;
	}

	/**
	 * 显示下载进度通知
	 */
	void prepareDownload() {
		long when = System.currentTimeMillis();
		notification = new Notification(R.drawable.ic_launcher, "开始下载", when);
		// FLAG_ONGOING_EVENT keeps the user from dismissing the notification.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.progress_view);
		notification.icon = R.drawable.ic_launcher;
		views.setImageViewResource(R.id.image, R.drawable.ic_launcher);
		// A max of 0 and a progress of 0 show an empty bar until progress updates arrive.
		views.setProgressBar(R.id.apk_progressbar, 0, 0, false);
		views.setTextViewText(R.id.title, "城市记忆");
		views.setTextViewText(R.id.progress, "0%");
		notification.contentView = views;
		// Tapping the notification opens MoreActivity; FLAG_UPDATE_CURRENT refreshes the extras of
		// an existing matching PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, MoreActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		// Id 0 is the slot that later updates must reuse to replace this notification rather than
		// add another.
		notificationManager.notify(0, notification);
	}

	/**
	 * 启动下载线程
	 */
	void performDownload() {
		// Clears any pause left by stopDownload before the new thread starts.
		paused = false;
		// Each call makes a new thread and replaces the reference to any earlier one.
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	/**
	 * Every client gets the single UpdateBinder made in onCreate.
	 */
	public IBinder onBind(Intent intent) {
		System.out.println("是否执行了 onBind");
		return binder;
	}

	public void onCreate() {
		super.onCreate();
		binder = new UpdateBinder(this);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Drops any foreground state, and its notification, at creation.
		stopForeground(true);
		// Both values are read once, at creation; later preference changes reach the service only
		// after it is recreated.
		apkFileName = (String) CommonUtils.getPreference(context,
				"newVerFileName");
		downloadUrl = (String) CommonUtils.getPreference(context,
				"downApkAddress");
		app = (BeatifulCityApplication) getApplication();
	}

	public void onDestroy() {
		super.onDestroy();
		System.out.println("downloadservice ondestroy");
		// Clears the application's exit flag when the service ends.
		app.setExitFlag(false);
	}

	public void onRebind(Intent intent) {
		super.onRebind(intent);
		System.out.println("downloadservice onRebind");

	}

	public boolean onUnbind(Intent intent) {
		System.out.println("downloadservice onUnbind");
		return super.onUnbind(intent);
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, with a null
		// intent; the intent is not read here.
		return START_STICKY;
	}
}
