package com.brinedor.helpr.novel;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's load progress on the activity's progress bar and hides the bar at 100.
 */
class NovelWebChromeClient extends WebChromeClient {
	final NovelMainActivity activity;

	NovelWebChromeClient(NovelMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.progressBar.setProgress(newProgress);
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}
}
