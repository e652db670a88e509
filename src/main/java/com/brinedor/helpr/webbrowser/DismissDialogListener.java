/*
 * Dialog button handler that only dismisses the dialog; unlike the cancel handler, it leaves the
 * activity's confirm dialog builder set.
 */
package com.brinedor.helpr.webbrowser;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
	final WebViewDemoActivity activity;

	DismissDialogListener(WebViewDemoActivity webViewDemoActivity) {
		this.activity = webViewDemoActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
