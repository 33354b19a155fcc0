package com.galneza.ty.common.net;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// 继承handler
final class TrafficHandler extends Handler {
	
	final TrafficMonitor monitor;

	TrafficHandler(TrafficMonitor m) {
		// The no-argument constructor binds to the looper of the thread creating the monitor.
		super();
		monitor = m;
	}

	// 处理传输超限
	@Override
	public final void handleMessage(Message msg) {
		try {
			String str = msg.getData().getString("str");
			// A missing or one-character size string shows no toast.
			if(str != null && str.length() > 1){
				Toast.makeText(monitor.context, 
						"超出流量"+str+"已经达到流量上限", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}
}
