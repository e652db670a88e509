/*
 * OK button of the download prompt: it holds the URL captured when the prompt was built, starts
 * that download through the activity, then closes the dialog and clears saveDialog so a new prompt
 * can appear.
 */
package com.brinedor.helpr.webbrowser;

import android.content.DialogInterface;

class SaveDialogConfirmListener implements DialogInterface.OnClickListener {
	final WebViewDemoActivity activity;
	// 下载的文件url
	private final String url;

	SaveDialogConfirmListener(WebViewDemoActivity act, final String url) {
		activity = act;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.downloadFile(url);

		dialog.cancel();
		activity.saveDialog = null;
	}
}
