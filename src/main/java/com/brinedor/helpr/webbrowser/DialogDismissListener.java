/*
 * Dialog button handler that only dismisses its dialog; it serves as the OK button of the
 * activity's no-connection prompt.
 */
package com.brinedor.helpr.webbrowser;

import android.app.Activity;
import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
	final Activity activity;

	public DialogDismissListener(Activity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
