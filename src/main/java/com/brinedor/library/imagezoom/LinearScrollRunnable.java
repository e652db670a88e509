/*
 * Moves the view along x at a constant velocity from start, keeping targetY and scale fixed, by
 * calling moveTo each frame and reposting itself on the view's handler until duration milliseconds
 * have passed since startTime.
 */
package com.brinedor.library.imagezoom;

class LinearScrollRunnable implements Runnable {
	final ImageViewTouchBase view;

	private final long startTime;
	private final float duration;
	private final float start;
	private final float velocity;
	private final float targetY;
	private final float scale;
	
	LinearScrollRunnable( ImageViewTouchBase view, float duration, long startTime, float start, float velocity, float targetY, float scale ) {
		this.view = view;
		this.duration = duration;
		this.startTime = startTime;
		this.start = start;
		this.velocity = velocity;
		this.targetY = targetY;
		this.scale = scale;
	}
	
	@Override
	public void run() {

		long now = System.currentTimeMillis();
		// Clamped so x ends at start + velocity*duration; start 0, velocity 0.5, duration 400 ends at
		// 200.
		float currentMs = Math.min( this.duration, now - this.startTime );
		// The position is absolute, not a delta, so a skipped frame does not shift the final
		// position.
		float target = start + velocity * currentMs;
		view.moveTo(target, targetY, scale );
		// The frame at the clamped duration is still applied before the loop stops.
		if (currentMs < duration) {
			view.handler.post( this );
		}
	}
}
