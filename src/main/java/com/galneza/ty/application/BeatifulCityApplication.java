/*
 * Process-wide application object that builds one shared Apache HTTP client at startup, tracks
 * opened activities and tears the app down on request. onCreate publishes the object through the
 * static instance and builds the client, so getInstance() and getHttpClient() return null before
 * it runs. addActivity fills the activity list, and exitApp finishes each listed activity and then
 * kills the process. The pooled client drops its idle connections on low memory and shuts down its
 * whole pool on terminate.
 */
package com.galneza.ty.application;

import android.app.Activity;
import android.app.Application;
import android.widget.TabHost;

import com.galneza.ty.common.util.UserSession;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class BeatifulCityApplication extends Application {
	
	
	/**
	 * Raw list of Activity objects; entries are cast back to Activity when read, so only
	 * activities may be added.
	 */
	private List activities = new LinkedList();

 
	private boolean exitFlag;// 退出程序的标志位
	
	public static BeatifulCityApplication instance;

	public static boolean userLeftApp = false;
	
	public TabHost mainTabHost = null;

	@Override
	public void onCreate() {
		super.onCreate();
		exitFlag = false;
		instance = this;

		// Connecting and waiting for data each time out after 20 000 ms, and requests use HTTP 1.1
		// with Expect: 100-continue.
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
		HttpConnectionParams.setSoTimeout(params, 20 * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		SchemeRegistry schReg = new SchemeRegistry();
		schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		// The thread-safe pool lets requests from several threads share this one client; plain
		// sockets serve port 80 and SSL sockets serve port 443.
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
		
		httpClient = new DefaultHttpClient(conMgr, params);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Only the idle connections are closed; the pool stays usable, because getHttpClient()
		// keeps returning the same instance.
		httpClient.getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
		System.gc();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		this.shutdownHttpClient();
	}

	public static BeatifulCityApplication getInstance() {
		return instance;
	}
	
	public static String getSessionId() {
		// A session id of one character or less counts as absent: "ab" is returned, while "a" or
		// "" gives null.
		if (UserSession.sessionId != null && UserSession.sessionId.length() > 1) {
			return UserSession.sessionId;
		}
		return null;
	}

	private void shutdownHttpClient() {
		if (httpClient != null && httpClient.getConnectionManager() != null) {
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	// 切换到第4个标签页
	public final void showMainTab(){
		// Index 3 is zero-based, so this selects the fourth tab; nothing happens until mainTabHost
		// has been assigned.
		if(mainTabHost != null)
			mainTabHost.setCurrentTab(3);
	}
	
	// 将Activity存入list中
	public final void addActivity(Activity activity) {
		// Finished activities are dropped here, so the list holds those still open and the new one.
		for (Iterator iterator = activities.iterator(); iterator.hasNext();) {
			if (((Activity) iterator.next()).isFinishing())
				iterator.remove();
		}
		activities.add(activity);
	}

	// 退出程序的标识
	public final void setExitFlag(boolean exitFlag) {
		this.exitFlag = exitFlag;
	}

	// 退出程序的具体步骤
	public final void exitApp() {
		Iterator iterator = activities.iterator();

		// Activities that are already finishing are skipped, since finish() was already called on
		// them.
		do {
			if (!iterator.hasNext()) {
				break;
			}
			Activity activity = (Activity) iterator.next();
			if (!activity.isFinishing()) {
				activity.finish();
			}
		} while (true);
		/* 杀死进程 */
		int pid = android.os.Process.myPid();
		if (pid != 0) {
			android.os.Process.killProcess(pid);
		}
	}
	private HttpClient httpClient;
	
	public final HttpClient getHttpClient()
	{
		return this.httpClient;
	}

}
