/*
 * A confirm-or-cancel dialog built from the confirm_dialog layout. The constructor wires both
 * buttons to onClick, and the setters fill in texts and listeners before show(). A button press
 * first dismisses the dialog and then calls that button's listener if one is set, while back
 * dismisses without calling either.
 */
package com.galneza.ty.common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.upload.UploadConfig;

/**
 * 通用的确定对话框
 * 
 */
public final class ConfirmDialog extends Dialog implements
		android.view.View.OnClickListener {

	/**
	 * 标识
	 */
	private TextView titleView;
	/**
	 * 消息
	 */
	private TextView messageView;
	/**
	 * 确定按钮
	 */
	private Button confirmButton;
	/**
	 * 取消按钮
	 */
	private Button cancelButton;

	/**
	 * 确定监听器
	 */
	private android.view.View.OnClickListener confirmListener;
	/**
	 * 取消监听器
	 */
	private android.view.View.OnClickListener cancelListener;

	ConfirmDialog(Context context) {
		// setContentView must run before the findViewById calls below, or they return null.
		super(context, R.style.Theme_LoadingDialog);
		setContentView(R.layout.confirm_dialog);
		// UploadConfig.screenWidth must be set before construction. The dialog is 140 px narrower
		// than the screen, so a 720 px screen gives 580 px.
		int width = UploadConfig.screenWidth;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// y = 0 gives the window no vertical offset from its gravity position.
		lp.y = 0;
		lp.width = width - 140;
		getWindow().setAttributes(lp);
		titleView = (TextView) findViewById(R.id.confirm_dialog_title);
		messageView = (TextView) findViewById(R.id.confirm_dialog_message);
		confirmButton = (Button) findViewById(R.id.confirm_dialog_confirm);
		cancelButton = (Button) findViewById(R.id.confirm_dialog_cancel);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	public final void clearCancelListener() {
		cancelListener = null;
	}

	public final void setConfirmListener(
			android.view.View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	/**
	 * Null or empty text is ignored and the current text is kept; the other text setters follow
	 * the same rule.
	 */
	public final void setMessage(String str) {
		if (null != str && !"".equals(str)) {
			messageView.setText(str);
		}
	}

	public final void setConfirmText(String str) {
		if (null != str && !"".equals(str)) {
			confirmButton.setText(str);
		}
	}

	public final void setCancelText(String str) {
		if (null != str && !"".equals(str)) {
			cancelButton.setText(str);
		}
	}

	/**
	 * Closes the dialog without calling cancelListener.
	 */
	@Override
	public final void onBackPressed() {
		dismiss();
	}

	@Override
	public final void onClick(View v) {
		// The dialog is dismissed before any listener runs, and the listener receives the pressed
		// button as its view.
		dismiss();
		switch (v.getId()) {
		case R.id.confirm_dialog_confirm:
			if (confirmListener != null) {
				confirmListener.onClick(v);
			}
			break;
		case R.id.confirm_dialog_cancel:
			if (cancelListener != null) {
				cancelListener.onClick(v);
			}
			break;
		}
	}

	@Override
	public final void setTitle(CharSequence cs) {
		// The value is compared against the empty String, so an empty String is ignored, but an
		// empty CharSequence of another type is still set.
		if (cs != null && !"".equals(cs)) {
			titleView.setText(cs);
		}
	}
}
