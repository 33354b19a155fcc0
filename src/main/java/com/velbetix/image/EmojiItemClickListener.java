/*
 * Handles taps on the emoji grid for the picture detail input. The last cell acts as backspace.
 * Any other cell inserts its tag text at the cursor, drawn as that cell's drawable through an
 * ImageSpan. Because backspace deletes a whole "[...]" run that ends at the cursor, a tag of that
 * form is removed in one step.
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

final class EmojiItemClickListener implements OnItemClickListener {
	final DetailActivityNew activity;

	EmojiItemClickListener(DetailActivityNew activity) {
		this.activity = activity;
	}

	// 点击表情
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		SpannableString emojiString = new SpannableString(view.getTag()
				.toString());
		// 不是最后一个，则作为表情添加到输入框，是最后一个，则是退格键，执行退格
		if (position == activity.emojiAdapter.getCount() - 1) {
			int selection = activity.inputText.getSelectionStart();
			Editable editable = activity.inputText.getText();
			String comment = activity.inputText.getText().toString();
			// A cursor at 0, or -1 when the field has no selection, deletes nothing.
			if (selection > 0) {
				// 根据标签长度来，执行退格键，如是替换的表情删掉整个表情标签
				String beforeCursor = comment.substring(0, selection);
				// Example: in "hi[smile]" with the cursor at 9, the last "[" is at 2, so
				// characters 2 to 9 are deleted and "hi" remains.
				if (beforeCursor.endsWith("]") && beforeCursor.lastIndexOf("[") >= 0) {
					editable.delete(beforeCursor.lastIndexOf("["), selection);
				} else {
					editable.delete(selection - 1, selection);
				}
			}
		} else {
			// 将表情放在输入框里
			Drawable drawable = activity.getResources().getDrawable(
					(int) activity.emojiAdapter.getItemId(position));
			// A Drawable starts with empty bounds, so without this the span would draw nothing.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			emojiString.setSpan(new ImageSpan(drawable), 0, view.getTag()
					.toString().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.inputText.getText().insert(
					activity.inputText.getSelectionStart(), emojiString);
		}
	}
}
