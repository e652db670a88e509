package com.brinedor.helpr.wallpaper;

import android.graphics.Bitmap;
import android.view.View;

import com.brinedor.helpr.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Receives the full-size image of the current page. The overlay shows when loading starts and hides on failure or
 * on cancel. Saving runs on a new thread, off the UI thread. A null bitmap starts no task.
 */
class DownloadImageListener implements  ImageLoadingListener {
	
	final ImagePagerActivity activity;
	
	DownloadImageListener(ImagePagerActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		activity.showProgress(activity.getResources().getString(R.string.processing_tip));
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		activity.hideProgress();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if(loadedImage!=null){
			new Thread(new SaveBitmapTask(this, loadedImage)).start();
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		activity.hideProgress();
	}
}
