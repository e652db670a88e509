/*
 * Passes web page events from the WebView back to WaiMaiBrowserActivity. Load progress drives the
 * activity's window progress, and location prompts are answered by comparing the asking origin
 * with the URL the activity was started with. The title and icon callbacks do nothing with their
 * input.
 */
package com.brinedor.helpr.waimai;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {
	final WaiMaiBrowserActivity browserActivity;

	BrowserChromeClient(WaiMaiBrowserActivity activity) {
		browserActivity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// WebView reports progress from 0 to 100, but the window progress scale runs to 10000, so
		// 50 percent becomes 5000.
		browserActivity.setProgress(progress * 100);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		view.getUrl();
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		// Location is granted, and remembered, only for the start page's own origin; any other
		// origin, or a missing start URL, is denied.
		boolean allow = isStartOrigin(origin);
		callback.invoke(origin, allow, allow);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	private boolean isStartOrigin(String origin) {
		if (origin == null || browserActivity.getIntent() == null) {
			return false;
		}
		String startUrl = browserActivity.getIntent().getStringExtra(
				WaiMaiBrowserActivity.EXTRA_URL);
		if (startUrl == null) {
			return false;
		}
		Uri start = Uri.parse(startUrl);
		Uri requested = Uri.parse(origin);
		return start.getScheme() != null && start.getHost() != null
				&& start.getScheme().equalsIgnoreCase(requested.getScheme())
				&& start.getHost().equalsIgnoreCase(requested.getHost())
				&& start.getPort() == requested.getPort();
	}
}
