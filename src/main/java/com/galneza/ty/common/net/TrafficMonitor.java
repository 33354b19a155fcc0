/*
 * Compares the bytes this app's UID has sent with a limit. When the count reaches the limit, it
 * posts the formatted total to a TrafficHandler, which toasts it using the stored context.
 */
package com.galneza.ty.common.net;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;

public final class TrafficMonitor {
	/* 超出流量上限，提醒用户 */
	Handler handler = new TrafficHandler(this);
	
	Context context;
	
	private boolean running;
	
	// 传输超限
	private boolean exceeded;
	
	public TrafficMonitor(Context context) {
		this.running = true;
		this.exceeded = false;
		this.context = context;
	}
	
	// 停止
	public final void stop() {
		this.running = false;
	}

	// 检测传输流量
	public final boolean checkTraffic(long maxTraffic) {
		// 已发送流量
		long traffic = TrafficStats.getUidTxBytes(
				android.os.Process.myUid());
		if (traffic >= maxTraffic) {
			String size = Formatter.formatFileSize(
					context, traffic);
			Message msg = handler.obtainMessage();
			msg.what = msg.arg1;
			Bundle bundle = new Bundle();
			bundle.putString("str", size);
			msg.setData(bundle);
			handler.sendMessage(msg);
			// 记录流量超限
			running = false;
			exceeded = true;
		}
		// exceeded is never reset, so once the limit is reached every later call returns true, and
		// each call still at or over the limit posts another toast.
		return exceeded;
	}

}
