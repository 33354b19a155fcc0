/*
 * Shows a page's progress bar while its image loads and hides it again when loading completes or
 * fails. On failure it first shows a toast on the pager activity, which it reaches through the
 * adapter. The toast text is chosen by failure.getSource().
 */
package com.velbetix.image;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.velrelor.callback.EmptyLoadCallback;
import com.velrelor.callback.LoadFailure;

final class ImageLoadListener extends EmptyLoadCallback {
	final ImagePagerAdapter adapter;
	private final ProgressBar progressBar;

	ImageLoadListener(ImagePagerAdapter adapter, ProgressBar progressBar) {
		this.adapter = adapter;
		this.progressBar = progressBar;
	}

	// 开始加载
	@Override
	public final void onStart() {
		progressBar.setVisibility(View.VISIBLE);
	}

	// 加载失败
	@Override
	public final void onError(LoadFailure failure) {
		// A source that matches none of the five cases leaves message null when the toast is made.
		String message = null;
		// Each value of failure.getSource() maps to a fixed English toast text, and the bar is hidden
		// after the toast.
		switch (failure.getSource()) {
		case IO_ERROR:
			message = "Input/Output error";
			break;
		case DECODING_ERROR:
			message = "Image can't be decoded";
			break;
		case NETWORK_DENIED:
			message = "Downloads are denied";
			break;
		case OUT_OF_MEMORY:
			message = "Out Of Memory error";
			break;
		case UNKNOWN:
			message = "Unknown error";
			break;
		}
		Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onComplete() {
		progressBar.setVisibility(View.GONE);
	}
}
