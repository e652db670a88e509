/*
 * Encodes a Bitmap to a stream as PNG and decodes any format BitmapFactory can read, for use as
 * the disk cache's codec. PNG is lossless, so Android ignores the quality of 100 passed to
 * compress.
 */
package com.brinedor.helpr.Utils.image;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PngBitmapCodec implements ImageCodec {
	private static PngBitmapCodec instance;
	
	public static PngBitmapCodec getInstance() {
		if (instance == null) {
			instance = new PngBitmapCodec();
		}
		return instance;
	}

	public PngBitmapCodec() {
		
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
		bitmap.compress(CompressFormat.PNG, 100, out);
	}

}
