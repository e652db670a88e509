/*
 * Encodes a Bitmap to a stream as JPEG at quality 100 and decodes any format BitmapFactory can
 * read, for use as the codec handed to the disk cache. getInstance lazily creates a shared
 * instance, and the public constructor also allows new ones.
 */
package com.brinedor.helpr.Utils.image;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class JpegBitmapCodec implements ImageCodec {
	private static JpegBitmapCodec instance;
	
	public static JpegBitmapCodec getInstance() {
		if (instance == null) {
			instance = new JpegBitmapCodec();
		}
		return instance;
	}
	
	public JpegBitmapCodec() {
		
	}
	
	@Override
	public Object decode(InputStream in) throws IOException {
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		return bitmap;
	}

	@Override
	public void encode(OutputStream out, Object value) throws IOException {
		// The value must be a Bitmap; any other type throws ClassCastException.
		Bitmap bitmap = (Bitmap)value;
		bitmap.compress(CompressFormat.JPEG, 100, out);
	}
}
