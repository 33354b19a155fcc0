/*
 * A clickable span that draws in the given color with an underline and, when tapped, opens its
 * text as a web address in a viewer activity.
 */
package com.galneza.ty.view.more;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class LinkSpan extends ClickableSpan {
	SpannableString text ;
	int color ;
	Context context;

	public LinkSpan(Context context, SpannableString text, int color) {
		super();
		this.text = text;
		this.color = color;
		this.context = context;
	}

	@Override
	public void onClick(View widget) {
		Uri uri = Uri.parse("http://" + text.toString());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);
		ds.setUnderlineText(true);
	}
}
