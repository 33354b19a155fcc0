/*
 * Dismisses the activity's progress dialog each time the WebView reports that a page has finished
 * loading.
 */
package com.velbetix.image;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DetailWebViewClient extends WebViewClient {
	final DetailWebActivity activity;

	DetailWebViewClient(DetailWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.progressDialog.dismiss();
	}
}
