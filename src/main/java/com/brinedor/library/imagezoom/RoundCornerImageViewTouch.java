/*
 * Keeps a zoomable image view's drawing inside a rounded rectangle, and can export the current
 * view as a rounded-corner bitmap. onDraw rebuilds the clip path from the view size, radius and
 * inset on every frame. getRoundedBitmap replays the view's image matrix onto a new offscreen
 * bitmap.
 */
package com.brinedor.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import com.brinedor.library.imagezoom.graphics.ZoomBitmapDrawable;

public class RoundCornerImageViewTouch extends ImageViewTouch {
	private int radius = 10;
	private int inset = 0;
	private RectF bounds = new RectF();

	private Path clipPath = new Path();

	public RoundCornerImageViewTouch(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public Bitmap	getRoundedBitmap(int width, int height)
	{
		// Scale from view to output, applied to both axes. A 400-pixel-wide view exported at width
		// 200 gives 0.5. The height argument only sets the bitmap size.
		float widthFactor = (float)width /this.getWidth();
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Matrix matrix = new Matrix(getImageMatrix());
		matrix.postScale(widthFactor, widthFactor);
		// The current drawable must be a ZoomBitmapDrawable, or this cast throws
		// ClassCastException.
		final Bitmap bitmap = ((ZoomBitmapDrawable)this.getDrawable()).getBitmap();
		final RectF rect = new RectF(inset, inset, width-inset, height-inset);
		final Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rect, radius, radius, paint);

		// draw the image only inside the rounded rectangle
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap,matrix, paint);

		return output;
	}


	@Override
	protected void onDraw(Canvas canvas){

		Log.v("Round corner view", "width: " + this.getWidth() + "  height" + this.getHeight());

		bounds.set(inset, inset, this.getWidth()-inset, this.getHeight()-inset);
		clipPath.reset();
		clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// Clipping before super.onDraw confines the parent's drawing to the rounded shape. The
		// path is reset each frame so it follows size changes.
		canvas.clipPath(clipPath);
		super.onDraw(canvas);

	}
}
