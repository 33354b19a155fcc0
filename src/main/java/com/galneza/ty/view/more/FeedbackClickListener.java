/*
 * Validates the feedback form of MoreBackActivity and submits it in the background. The user must
 * have a non-empty session id, the content must be non-empty, and the contact must pass either the
 * phone check or the email check. Only then is a FeedbackTask run through TaskRunner, with a
 * FeedbackResultHandler receiving its result.
 */
package com.galneza.ty.view.more;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.common.util.UserSession;

final class FeedbackClickListener implements View.OnClickListener {
	final MoreBackActivity activity;
	
	FeedbackClickListener(MoreBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if(UserSession.sessionId == null || UserSession.sessionId.equals("")) {
			Toast.makeText(activity, "对不起，请先登录！", Toast.LENGTH_SHORT).show();
    	} else {
			String content = activity.contentInput.getText().toString();
			String contact = activity.contactInput.getText().toString();
		
			if (content == null || content.equals("")) {
				Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
				return;
			}
		
	    	// A contact is rejected only when it fails both checks, so either a phone number or an
	    	// email address is enough.
	    	if(((CommonUtils.isValidPhone(contact) == false) && (CommonUtils.isValidEmail(contact) == false))) {
	    		Toast.makeText(activity, "手机号或邮箱地址错误", Toast.LENGTH_SHORT).show();
	    		return;
	    	}
	    	
	    	// The field values read above are passed in, so later edits to the inputs don't change
	    	// what is sent.
	    	BackgroundTask task = new FeedbackTask(this, contact, content);
	    	TaskRunner taskRunner = new TaskRunner();
	    	Handler handler = new FeedbackResultHandler(this);
	    	taskRunner.execute(activity, task, handler);
    	}
	}
}
