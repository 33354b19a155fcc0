package com.galneza.ty.view.more;

import android.os.Handler;
import android.os.Message;

final class BaseHandler extends Handler {
	final MoreBaseActivity activity;
	
	BaseHandler(MoreBaseActivity base) {
		this.activity = base;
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
