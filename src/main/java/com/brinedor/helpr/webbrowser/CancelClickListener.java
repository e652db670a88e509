package com.brinedor.helpr.webbrowser;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final WebViewDemoActivity activity;

	CancelClickListener(WebViewDemoActivity act) {
		activity = act;
	}

	@Override public void onClick(View view) {
		activity.finish();
	}
};
