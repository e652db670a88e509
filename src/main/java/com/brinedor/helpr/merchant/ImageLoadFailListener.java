package com.brinedor.helpr.merchant;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Progress listener of the detail card's photo; the card shows no progress.
 */
class ImageLoadFailListener implements ImageLoadingProgressListener {
	final BusinessDetailBasicView view;

	ImageLoadFailListener(BusinessDetailBasicView view) {
		this.view = view;
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current, int total) {
	}
}
