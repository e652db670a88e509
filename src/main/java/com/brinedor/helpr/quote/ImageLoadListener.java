/*
 * Keeps the quote screen's loading bar in step with the picture download that showQuote starts.
 * The bar becomes visible when loading starts and is hidden on completion, failure or
 * cancellation. The listener reads the activity's package-visible loadingBar directly, so onCreate
 * must have bound it first.
 */
package com.brinedor.helpr.quote;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {

	final DailyQuoteMainActivity activity;
	
	ImageLoadListener(DailyQuoteMainActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		activity.loadingBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.loadingBar.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.loadingBar.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		activity.loadingBar.setVisibility(View.INVISIBLE);
	}

}
