package com.brinedor.helpr.merchant;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Load listener of the detail card's photo; the photo shows itself when loaded.
 */
class ImageLoadSuccessListener extends SimpleImageLoadingListener {
	final BusinessDetailBasicView view;

	ImageLoadSuccessListener(BusinessDetailBasicView view) {
		this.view = view;
	}
}
