/*
 * Wraps a bitmap as a drawable that paints it at the canvas origin through one Paint. The bitmap's
 * size serves as both the intrinsic and the minimum dimensions, and the bitmap is exposed through
 * BitmapProvider.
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

@SuppressWarnings("unused")
public class ZoomBitmapDrawable extends Drawable implements BitmapProvider {

	protected Bitmap bitmap;
	protected Paint paint;

	public ZoomBitmapDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
		paint = new Paint();
		// Dithering and bitmap filtering smooth the result when the bitmap is scaled by the zoom
		// matrix.
		paint.setDither(true);
		paint.setFilterBitmap(true);
	}

	public ZoomBitmapDrawable(Resources resources, InputStream stream) {
		this(BitmapFactory.decodeStream(stream));
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0f, 0f, paint);
	}

	@Override
	public int getOpacity() {
		// Always translucent, so the framework does not assume the bitmap fully covers its bounds.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		// Alpha and the color filter live on the paint and take effect on the next draw.
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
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

	public void setAntiAlias(boolean aa) {
		paint.setAntiAlias(aa);
		// Requests a redraw so the anti-alias change shows at once.
		invalidateSelf();
	}

	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}
}
