package com.brinedor.helpr.wallpaper;

import android.view.View;

/**
 * The wallpaper button: sets the full image of the page shown as the device wallpaper.
 */
class SetWallpaperClickListener implements View.OnClickListener {
	final ImagePagerActivity activity;

	SetWallpaperClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setCurrentAsWallpaper();
	}
}
