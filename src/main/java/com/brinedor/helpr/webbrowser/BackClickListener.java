/*
 * Toolbar back button handler that passes each click to the activity's goBack, which checks
 * connectivity first.
 */
package com.brinedor.helpr.webbrowser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final WebViewDemoActivity activity;

	BackClickListener(WebViewDemoActivity act) {
		activity = act;
	}

	@Override public void onClick(View view) {
		activity.goBack();
	}
};
