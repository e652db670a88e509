/*
 * Cancel button of the download prompt: it closes the dialog and clears the activity's saveDialog
 * so that a later download can show a new prompt.
 */
package com.brinedor.helpr.webbrowser;

import android.content.DialogInterface;

class SaveDialogCancelListener implements DialogInterface.OnClickListener {
	final WebViewDemoActivity activity;

	SaveDialogCancelListener(WebViewDemoActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.saveDialog = null;
	}
};
