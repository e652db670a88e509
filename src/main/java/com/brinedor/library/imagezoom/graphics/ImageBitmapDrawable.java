/*
 * A drawable that wraps one bitmap and draws it unscaled at the canvas origin with a dithering,
 * filtering paint. Its intrinsic and minimum sizes are the bitmap's pixel size, so any scaling
 * must come from the canvas matrix. Alpha, color filter and anti-aliasing all go through the one
 * shared paint.
 */
package com.brinedor.library.imagezoom.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class ImageBitmapDrawable extends Drawable implements BitmapSource {

  protected Bitmap bitmap;
  protected Paint  paint;

  public ImageBitmapDrawable(final Bitmap bitmap) {
    this.bitmap = bitmap;
    this.paint = new Paint();
    paint.setDither(true);
    paint.setFilterBitmap(true);
  }

  public ImageBitmapDrawable(final Resources resources, final InputStream is) {
    // The stream must hold decodable image data. decodeStream returns null otherwise, and draw and
    // the size getters then throw.
    this(BitmapFactory.decodeStream(is));
  }

  @Override
  public void draw(final Canvas canvas) {
    canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
  }

  @Override
  public int getOpacity() {
    // Reported as translucent because the bitmap may carry alpha and setAlpha can fade it.
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void setAlpha(final int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(final ColorFilter cf) {
    paint.setColorFilter(cf);
  }

  @Override
  public int getIntrinsicWidth() {
    return bitmap.getWidth();
  }

  @Override
  public int getIntrinsicHeight() {
    return bitmap.getHeight();
  }

  @Override
  public int getMinimumWidth() {
    return bitmap.getWidth();
  }

  @Override
  public int getMinimumHeight() {
    return bitmap.getHeight();
  }

  public void setAntiAlias(final boolean aa) {
    paint.setAntiAlias(aa);
    invalidateSelf();
  }

  @Override
  public Bitmap getBitmap() {
    return this.bitmap;
  }
}
