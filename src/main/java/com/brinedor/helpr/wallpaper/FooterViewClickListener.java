package com.brinedor.helpr.wallpaper;

import android.view.View;

/**
 * Hands a tap on the footer cell to the listener the activity gave the adapter.
 */
class FooterViewClickListener implements View.OnClickListener {
	final WallpaperGridAdapter adapter;

	FooterViewClickListener(WallpaperGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.footerClickListener != null) {
			adapter.footerClickListener.onClick(v);
		}
	}
}
