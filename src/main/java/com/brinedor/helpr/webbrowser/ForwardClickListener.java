/*
 * Toolbar forward button handler that passes each click to the activity's goForward, which checks
 * connectivity first.
 */
package com.brinedor.helpr.webbrowser;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
	final WebViewDemoActivity activity;

	ForwardClickListener(WebViewDemoActivity act) {
		activity = act;
	}

	@Override public void onClick(View view) {
		activity.goForward();
	}
};
