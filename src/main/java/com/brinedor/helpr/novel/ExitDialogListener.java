/*
 * Handles the exit bottom dialog. Any choice or cancel dismisses it and clears
 * activity.exitDialog, so showExitDialog builds a new one next time. Only position 0, the exit
 * entry, finishes the activity.
 */
package com.brinedor.helpr.novel;

import com.brinedor.helpr.commonview.BottomAlertDialog;

class ExitDialogListener implements BottomAlertDialog.BottomDialogListener {
	final NovelMainActivity activity;

	ExitDialogListener(NovelMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int pos) {
		if (activity.exitDialog != null) {
			activity.exitDialog.dismiss();
			activity.exitDialog = null;
		}
		switch (pos) {
		case 0:
			activity.finishToSplash();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCancel() {

		if (activity.exitDialog != null) {
			activity.exitDialog.dismiss();
			activity.exitDialog = null;
		}

	}
}
