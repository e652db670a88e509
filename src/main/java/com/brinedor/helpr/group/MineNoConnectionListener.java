/*
 * Dismisses the dialog whose button was pressed, whichever button it is, and leaves
 * GroupMineActivity as it is.
 */
package com.brinedor.helpr.group;

import android.content.DialogInterface;

/**
 * Closes the no-connection notice.
 */
class MineNoConnectionListener implements DialogInterface.OnClickListener {
	final GroupMineActivity activity;

	MineNoConnectionListener(GroupMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
