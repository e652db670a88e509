package com.brinedor.helpr.webbrowser;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final WebViewDemoActivity activity;

	DialogDismissListener(WebViewDemoActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
