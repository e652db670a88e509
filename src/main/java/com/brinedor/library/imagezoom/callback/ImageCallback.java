/*
 * Callback with one no-argument method, onLoaded, for signalling a finished load.
 */
package com.brinedor.library.imagezoom.callback;

public interface ImageCallback {
	public void onLoaded();
}
