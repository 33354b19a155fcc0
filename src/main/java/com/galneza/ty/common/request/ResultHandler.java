/*
 * Routes message 99, the reply text from RequestTask, to step 2 of the owning RequestManager;
 * other message codes are ignored.
 */
package com.galneza.ty.common.request;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler
{
	final RequestManager manager;

	ResultHandler(RequestManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch(msg.what)
		{
			case 99:
				String obj = msg.obj.toString();
				manager.handleStep(2, obj);
				break;
		}
	}
}
