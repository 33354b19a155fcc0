/*
 * Traffic-reminder settings page. The switch state is saved at once under UPLOADJKFLAG, and
 * switching it on also saves the size field as the UPLOADSIZE float. Edits to the size field are
 * tracked by InputWatcher and saved only when goBack finds the text changed from what was shown at
 * start.
 */
package com.galneza.ty.view.more;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galneza.ty.R;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.OnSwitchChangedListener;
import com.galneza.ty.common.util.SlideSwitch;

public class MoreUploadActivity extends MoreBaseActivity implements
		OnSwitchChangedListener {
	EditText sizeInput = null;
	SlideSwitch uploadSwitch;
	boolean uploadEnabled = false;
	/**
	 * originalSize is the field text after onCreate; currentSize stays null until the first edit.
	 */
	String originalSize;
	String currentSize;

	@Override
	public final void onSwitchChanged(SlideSwitch slideSwitch, boolean newStatus) {
		// 开关状态发生变化时保存
		if (uploadEnabled != newStatus) {
			// The flag is saved before the size is parsed, so a size that fails to parse still
			// leaves the reminder on.
			CommonUtils.putPreference(this, "UPLOADJKFLAG", newStatus,
					Boolean.class);
			uploadEnabled = newStatus;
			if (newStatus == true) {
				// 保存流量提醒值，未填写时默认为 5
				String uploadSizeStr = sizeInput.getText().toString();
				if (uploadSizeStr == null || uploadSizeStr.equals("")) {
					// setText fires InputWatcher, so currentSize becomes "5" as well.
					sizeInput.setText("5");
					uploadSizeStr = "5";
				}
				try {
					// Float.valueOf throws NumberFormatException on text such as "1.2.3", which is
					// caught below with a failure toast.
					float uploadSizeFl = Float.valueOf(uploadSizeStr);
					CommonUtils.putPreference(this, "UPLOADSIZE", uploadSizeFl,
							Float.class);
					CommonUtils.showShortToast(this, "流量提醒开启成功");
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "流量设置失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
		// Runs on every call, including when the status matched uploadEnabled, so the widget
		// always ends up showing newStatus.
		slideSwitch.setChecked(newStatus);

	}

	public void goBack(View v) {
		// With no edit currentSize is null and nothing is saved; an edit that ends on the text
		// shown at the start changes nothing either. Text that is not a number is not saved.
		if (currentSize != null && !currentSize.equals(originalSize)) {
			try {
				CommonUtils.putPreference(this, "UPLOADSIZE",
						Float.valueOf(currentSize), Float.class);
				CommonUtils.showShortToast(this, "流量设置更改成功");
			} catch (NumberFormatException e) {
				Toast.makeText(this, "流量设置失败", Toast.LENGTH_SHORT).show();
			}
		}
		MoreUploadActivity.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_upload);
		sizeInput = (EditText) findViewById(R.id.et_k);
		uploadSwitch = (SlideSwitch) findViewById(R.id.btn_llxx);
		uploadSwitch.setOnSwitchListener(this);
		// 0 doubles as unset: a stored 0, or no stored value, leaves the field empty.
		float def = CommonUtils.getPreferences(this).getFloat("UPLOADSIZE", 0);
		if( def != 0) {
			// Float concatenation shows 5f as "5.0", so originalSize holds that form.
			sizeInput.setText(def+"");
		}
		// Captured before the watcher is added, so the setText above does not count as an edit.
		originalSize = sizeInput.getText().toString();
		uploadEnabled = CommonUtils.getPreferences(this).getBoolean(
				"UPLOADJKFLAG", true);
		uploadSwitch.setChecked(uploadEnabled);

		sizeInput.addTextChangedListener(new InputWatcher());
	}

	class InputWatcher implements TextWatcher {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// do nothing
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// do nothing
		}

		public void afterTextChanged(Editable s) {
			String text = s.toString();
			// currentSize takes the raw text before any trim; the trim's own setText re-enters
			// this method and replaces it with the 9-character prefix.
			currentSize = text;
			// Input is capped at 9 characters: typing "1234567890" leaves "123456789", with the
			// cursor at the end.
			if (text.length() > 9) {
				String prefix = text.substring(0, 9);
				sizeInput.setText(prefix);
				sizeInput.setSelection(9);
			}
		}
	}
}
