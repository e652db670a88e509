/*
 * Positive button of the download confirmation dialog: it starts a download on the outer activity
 * for the URL captured when the dialog was built.
 */
package com.brinedor.helpr.novel;

import android.content.DialogInterface;

class DownloadConfirmListener implements DialogInterface.OnClickListener{
	final NovelMainActivity.NovelDownloadListener parent;
	private final String url;

	DownloadConfirmListener(NovelMainActivity.NovelDownloadListener parent, String url) {
		this.parent = parent;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// A fresh DownloadTask is created for every click, because an AsyncTask instance can run
		// only once.
		parent.activity.new DownloadTask().execute(url);
		
	}
}
