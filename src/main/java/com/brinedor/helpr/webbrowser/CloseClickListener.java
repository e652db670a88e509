/*
 * Click handler that ends the browser activity by calling finish on it, whatever page is shown.
 */
package com.brinedor.helpr.webbrowser;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
	final WebViewDemoActivity activity;

	CloseClickListener(WebViewDemoActivity webViewDemoActivity) {
		this.activity = webViewDemoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
