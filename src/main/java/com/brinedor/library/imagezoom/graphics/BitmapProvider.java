package com.brinedor.library.imagezoom.graphics;

import android.graphics.Bitmap;

/**
 * BitmapProvider interface allows access to the encapsulated bitmaps in custom drawables.
 */
@SuppressWarnings("unused")
public interface BitmapProvider {
	/**
	 * Returns the bitmap the drawable renders.
	 */
	Bitmap getBitmap();
}
