/*
 * Refresh button handler that passes each click to the activity's reload, which returns early when
 * offline.
 */
package com.brinedor.helpr.webbrowser;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final WebViewDemoActivity activity;

	RefreshClickListener(WebViewDemoActivity act) {
		activity = act;
	}

	@Override public void onClick(View view) {
		activity.reload();
	}
};
