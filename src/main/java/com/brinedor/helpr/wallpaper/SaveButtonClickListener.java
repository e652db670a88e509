package com.brinedor.helpr.wallpaper;

import android.view.View;

/**
 * The type button: shows or hides the panel of wallpaper types.
 */
class SaveButtonClickListener implements View.OnClickListener {
	final WallpaperMainActivity activity;

	SaveButtonClickListener(WallpaperMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleTypesPanel();
	}
}
