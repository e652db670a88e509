/*
 * Dialog button handler that cancels the dialog and clears the activity's stored confirm dialog
 * builder without running the pending action.
 */
package com.brinedor.helpr.webbrowser;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{
	final WebViewDemoActivity activity;

	CancelDialogListener(WebViewDemoActivity webViewDemoActivity) {
		this.activity = webViewDemoActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.confirmDialogBuilder = null;
	}

}
