package com.brinedor.helpr.wallpaper;

import android.view.View;

/**
 * The download button: saves the full image of the page shown.
 */
class DownloadClickListener implements View.OnClickListener {
	final ImagePagerActivity activity;

	DownloadClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.downloadCurrentImage();
	}
}
