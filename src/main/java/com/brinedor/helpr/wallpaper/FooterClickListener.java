package com.brinedor.helpr.wallpaper;

import android.view.View;

/**
 * The grid's footer cell: loads the next page.
 */
class FooterClickListener implements View.OnClickListener {
	final WallpaperMainActivity activity;

	FooterClickListener(WallpaperMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadNextPage();
	}
}
