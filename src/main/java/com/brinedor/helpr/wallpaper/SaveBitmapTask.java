/*
 * Saves a downloaded bitmap as a full-quality JPEG in the shared pictures directory. It then goes
 * back to the UI thread to hide the activity's progress overlay, and shows a failure toast only if
 * the save did not succeed.
 */
package com.brinedor.helpr.wallpaper;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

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
		// The file goes in the device's shared pictures directory, and mkdirs creates it if it is
		// missing.
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		// The name includes the current time in milliseconds, so each save writes a new file.
		File file = new File(dir, "wallpaper_" + System.currentTimeMillis() + ".jpg");
		boolean ok = false;
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				// Quality 100 is the highest the JPEG encoder takes. compress returns false if
				// encoding fails.
				ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				// Closing in finally releases the stream even when compress throws.
				out.close();
			}
		} catch (IOException e) {
			// A failure to open or close the file also counts as not saved.
			ok = false;
			e.printStackTrace();
		}
		final boolean saved = ok;
		// View and toast work must happen on the UI thread, so the result is handed over there.
		listener.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The progress overlay is hidden whether or not the save succeeded.
				listener.activity.hideProgress();
				if (!saved) {
					Toast.makeText(listener.activity, "保存失败！", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
