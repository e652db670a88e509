package com.brinedor.helpr.wallpaper;

import android.graphics.Bitmap;

/**
 * Sets a downloaded image as the device wallpaper, then hides the progress overlay. Both run on
 * the UI thread, since setAsWallpaper shows a toast.
 */
class SetWallpaperTask implements Runnable {
	final SetWallpaperImageListener listener;
	private final Bitmap bitmap;

	SetWallpaperTask(SetWallpaperImageListener listener, Bitmap bitmap) {
		this.listener = listener;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		listener.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WallpaperRepository.setAsWallpaper(listener.activity, bitmap);
				listener.activity.hideProgress();
			}
		});
	}
}
