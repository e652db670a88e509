/*
 * Confirm button handler that starts downloading its stored URL through the activity, then cancels
 * the dialog and clears the activity's confirm dialog builder. The download is requested before
 * the dialog closes.
 */
package com.brinedor.helpr.webbrowser;

import android.content.DialogInterface;

class DownloadConfirmListener implements DialogInterface.OnClickListener{
	final WebViewDemoActivity activity;
	private final String url;

	DownloadConfirmListener(WebViewDemoActivity webViewDemoActivity,
			String url) {
		this.activity = webViewDemoActivity;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.downloadFile(this.url);
		dialog.cancel();
		activity.confirmDialogBuilder = null;
		
	}

}
