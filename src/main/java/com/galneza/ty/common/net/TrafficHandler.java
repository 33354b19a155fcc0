/*
 * Main-thread side of TrafficMonitor: when a message carries the formatted amount of data sent
 * under the "str" key, it shows a toast through the monitor's context. Values shorter than two
 * characters are ignored, and any exception is printed and swallowed.
 */
package com.galneza.ty.common.net;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// 继承handler
final class TrafficHandler extends Handler {
	
	final TrafficMonitor monitor;

	TrafficHandler(TrafficMonitor monitor) {
		super();
		this.monitor = monitor;
	}

	// 处理传输超限
	@Override
	public final void handleMessage(Message msg) {
		try {
			String size = msg.getData().getString("str");
			if(size != null && size.length() > 1){
				Toast.makeText(monitor.context, 
						"超出流量"+size+"已经达到流量上限", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}
}
