/*
 * Feedback page that inflates more_back with a content field and a contact field, and hands the
 * send button to a FeedbackClickListener built with this activity.
 */
package com.galneza.ty.view.more;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;

import com.galneza.ty.R;
import com.galneza.ty.common.util.UserSession;

/**
 * 意见
 */
public class MoreBackActivity extends MoreBaseActivity {
	EditText contentInput;
	EditText contactInput;

	/**
	 * 载入页面事件
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_back);
		contentInput = (EditText) findViewById(R.id.et_content);
		contactInput = (EditText) findViewById(R.id.et_contact);
		ImageButton actionbutton = (ImageButton) findViewById(R.id.ib_fb_send);
		// Both inputs are package-visible fields set before the listener is attached, so the
		// listener can reach them through the activity it holds.
		actionbutton.setOnClickListener(new FeedbackClickListener(MoreBackActivity.this));
	}
}
