/*
 * Handles taps on the emoji grid of the comment posting screen. The last cell deletes text before
 * the cursor, and any other cell inserts its tag text at the cursor, drawn as the cell's drawable.
 * Both branches work the same way as the detail screen's emoji listener.
 */
package com.velbetix.image;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class PLEmojiClickListener implements OnItemClickListener {
	final PLActivity activity;

	PLEmojiClickListener(PLActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapterView,
			View view, int position, long id) {
		SpannableString emojiString = new SpannableString(view
				.getTag().toString());
		// 最后一项是退格键
		if (position == -1 + activity.emojiAdapter.getCount()) {
			int selection = activity.inputText.getSelectionStart();
			Editable editable = activity.inputText.getText();
			String comment = activity.inputText.getText().toString();
			if (selection > 0) {
				String beforeCursor = comment.substring(0, selection);
				// Example: in "ok[a]" with the cursor at 5, the last "[" is at 2, so characters 2
				// to 5 are deleted and "ok" remains.
				if (beforeCursor.endsWith("]") && beforeCursor.lastIndexOf("[") >= 0)
					editable.delete(beforeCursor.lastIndexOf("["), selection);
				else
					editable.delete(selection - 1, selection);
			}
		} else {

			Drawable drawable = activity.getResources().getDrawable(
					(int) activity.emojiAdapter.getItemId(position));
			// The drawable is sized to its intrinsic width and height; with its default empty
			// bounds it would not be visible.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			emojiString.setSpan(new ImageSpan(drawable), 0,
					view.getTag().toString().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.inputText.getText().insert(
					activity.inputText.getSelectionStart(), emojiString);
		}
	}
}
