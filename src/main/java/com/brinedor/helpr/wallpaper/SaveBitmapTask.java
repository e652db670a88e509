package com.brinedor.helpr.wallpaper;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a downloaded wallpaper as a JPEG in the pictures folder, then hides the progress overlay.
 */
class SaveBitmapTask implements Runnable {
	final DownloadImageListener listener;
	private final Bitmap bitmap;

	SaveBitmapTask(DownloadImageListener listener, Bitmap bitmap) {
		this.listener = listener;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		File file = new File(dir, "wallpaper_" + System.currentTimeMillis() + ".jpg");
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		listener.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.activity.hideProgress();
			}
		});
	}
}
