/*
 * About page: shows the installed version name read from the package manager. It also shows the
 * website text as one link span built by LinkSpan in the LinkTextColor color.
 */
package com.galneza.ty.view.more;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.galneza.ty.R;

public class MoreAboutActivity extends MoreBaseActivity {
	String websiteUrl = "www.sample-app.example";
	int linkColor;
	SpannableString linkText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about);
		TextView versionTxt = (TextView) findViewById(R.id.tv_version);
		TextView websiteTxt = (TextView) findViewById(R.id.tv_website);
		linkColor = getResources().getColor(R.color.LinkTextColor);
		linkText = new SpannableString(websiteUrl);
		LinkSpan span = new LinkSpan(MoreAboutActivity.this, linkText, linkColor);
		// The span covers the whole text, from 0 to its length, and EXCLUSIVE_EXCLUSIVE keeps text
		// inserted at either edge out of it.
		linkText.setSpan(span, 0, linkText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		websiteTxt.setText(linkText);
		// LinkMovementMethod is what routes taps inside the TextView to clickable spans in its
		// text.
		websiteTxt.setMovementMethod(LinkMovementMethod.getInstance());
		// getPackageInfo throws NameNotFoundException for an unknown package, and any exception
		// here shows the fallback label instead of a version.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
			versionTxt.setText("版本信息: v" + info.versionName);
		} catch (Exception e) {
			versionTxt.setText("版本信息: 暂无");
			e.printStackTrace();
		}
	}

}
