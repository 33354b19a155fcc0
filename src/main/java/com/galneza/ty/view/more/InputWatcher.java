/*
 * Keeps two snapshots of the activity's size field: the trimmed text before each edit goes to
 * originalSize, and the trimmed text after it goes to currentSize, so the activity can compare old
 * and new values.
 */
package com.galneza.ty.view.more;

import android.text.Editable;
import android.text.TextWatcher;

final class InputWatcher implements TextWatcher {
		final MoreUploadActivity activity;
		
		InputWatcher(MoreUploadActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			activity.currentSize = activity.sizeInput.getText().toString().trim();
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			activity.originalSize = activity.sizeInput.getText().toString().trim();
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
}
