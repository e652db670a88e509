package com.brinedor.helpr.wallpaper;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Drives the progress bar of one grid cell. When loading starts, the bar resets to 0 and shows. Failure or
 * completion hides it with GONE, so it takes no space.
 */
class GridImageLoadingListener extends SimpleImageLoadingListener {

	private final WallpaperGridAdapter.ViewHolder holder;
	
	final WallpaperGridAdapter adapter;
	
	GridImageLoadingListener(WallpaperGridAdapter adapter,WallpaperGridAdapter.ViewHolder holder) {
		super();
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		holder.progressBar.setProgress(0);
		holder.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		(holder.progressBar).setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		holder.progressBar.setVisibility(View.GONE);
	}
}
