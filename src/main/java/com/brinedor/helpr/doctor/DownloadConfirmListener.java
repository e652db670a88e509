/*
 * Handles the download prompt's OK button by running a new DownloadTask on the handler's activity
 * with the URL given at construction.
 */
package com.brinedor.helpr.doctor;

import android.content.DialogInterface;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
	final DoctorMainActivity.DownloadHandler handler;
	private final String url;
	DownloadConfirmListener(DoctorMainActivity.DownloadHandler handler, String url) {
		this.handler = handler;
		this.url = url;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.getActivity().new DownloadTask().execute(new String[] {url});
	}
}
