/*
 * Negative button of the download confirmation dialog: cancelling it closes the dialog, so no
 * DownloadTask is started.
 */
package com.brinedor.helpr.novel;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
	final NovelMainActivity.NovelDownloadListener parent;

	CancelClickListener(NovelMainActivity.NovelDownloadListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.cancel();
	}
}
