/*
 * Animates a pan of the view by targetX and targetY over duration milliseconds, reposting itself
 * on the view's handler each frame until the time runs out.
 */
package com.brinedor.library.imagezoom;

import android.graphics.RectF;

class EasedScrollRunnable implements Runnable {
	final ImageViewTouchBase view;
	private final long startTime;
	private final double duration;
	private final double targetX;
	private final double targetY;
	double currentX;
	double currentY;

	EasedScrollRunnable(ImageViewTouchBase view, double duration, long startTime, double targetX, double targetY) {
		this.view = view;
		this.duration = duration;
		this.startTime = startTime;
		this.targetX = targetX;
		this.targetY = targetY;

		currentX = 0;
		currentY = 0;
	}

	@Override
	public void run() {

		long now = System.currentTimeMillis();
		// Clamping makes the last frame evaluate the easing at exactly duration, so the pans add
		// up to the full target.
		double currentMs = Math.min( this.duration, now - this.startTime );

		double easedX = view.easing.easeOut( currentMs, 0, targetX, this.duration );
		double easedY = view.easing.easeOut( currentMs, 0, targetY, this.duration );

		// Pans only by the change since the previous frame, so with eased totals of 30 then 50 the
		// view moves 30, then 20.
		view.panBy(easedX - currentX , easedY- currentY);

		currentX = easedX;
		currentY = easedY;


		if (currentMs < duration) {
			view.handler.post( this );
		} else {
			// After the last frame, any nonzero offset reported by getCenterOffset is scrolled
			// away.
			RectF rect = view.getCenterOffset( true, true );
			if (rect.left != 0 || rect.top != 0)
				view.scrollBy(rect.left, rect.top);
		}
	}
}
