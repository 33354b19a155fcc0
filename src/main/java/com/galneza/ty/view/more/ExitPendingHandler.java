/*
 * Handles messages for MoreBaseActivity. A message with what equal to 1 calls resetExitPending,
 * and every other message is ignored.
 */
package com.galneza.ty.view.more;

import android.os.Handler;
import android.os.Message;

final class ExitPendingHandler extends Handler {
	final MoreBaseActivity activity;
	
	ExitPendingHandler(MoreBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {  
	    	case 1:
	    		activity.resetExitPending();    		
	    		break;
	    	default:
	    		break;
		}			
	}
}
