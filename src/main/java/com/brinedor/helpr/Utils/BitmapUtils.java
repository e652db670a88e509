package com.brinedor.helpr.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decoding of large pictures at a reduced size.
 */
public class BitmapUtils {

    /**
     * Reads the picture's size from the first stream and decodes the second, halving the size as
     * long as it stays at least width x height.
     */
    public static Bitmap decodeBitmap(InputStream boundsStream, InputStream imageStream, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(boundsStream, null, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeStream(imageStream, null, options);
    }
}
