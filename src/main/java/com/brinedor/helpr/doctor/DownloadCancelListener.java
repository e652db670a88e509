/*
 * Handles the download prompt's Cancel button by cancelling the dialog, so no DownloadTask is
 * started.
 */
package com.brinedor.helpr.doctor;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {
	final DoctorMainActivity.DownloadHandler handler;
	DownloadCancelListener(DoctorMainActivity.DownloadHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
