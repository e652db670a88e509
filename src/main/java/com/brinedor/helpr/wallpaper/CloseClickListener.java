/*
 * Closes the image pager: any click on the attached view finishes the owning ImagePagerActivity.
 */
package com.brinedor.helpr.wallpaper;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ImagePagerActivity activity;

	CloseClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
