/*
 * Dismisses the dialog whose button was pressed, whichever button it is, and leaves
 * GroupMainActivity as it is.
 */
package com.brinedor.helpr.group;

import android.content.DialogInterface;

/**
 * Closes the no-connection notice.
 */
class MainNoConnectionListener implements DialogInterface.OnClickListener {
	final GroupMainActivity activity;

	MainNoConnectionListener(GroupMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
