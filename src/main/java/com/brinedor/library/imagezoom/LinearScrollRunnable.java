package com.brinedor.library.imagezoom;

/**
 * Moves x linearly from start at velocity per ms, holding targetY and scale, until duration
 * elapses.
 */
class LinearScrollRunnable implements Runnable {
	final ImageViewTouchBase view;

	private final long startTime;
	private final float duration;
	private final float start;
	private final float velocity;
	private final float targetY;
	private final float scale;
	
	LinearScrollRunnable( ImageViewTouchBase view, float time, long t, float start, float v, float targetY, float s ) {
		this.view = view;
		this.duration = time;
		this.startTime = t;
		this.start = start;
		this.velocity = v;
		this.targetY = targetY;
		this.scale = s;
	}
	
	@Override
	public void run() {

		long now = System.currentTimeMillis();
		// Clamped so x ends at start + velocity*duration; start 0, v 0.5, duration 400 ends at
		// 200.
		float currentMs = Math.min( this.duration, now - this.startTime );
		float target = start + velocity * currentMs;
		view.moveTo(target, targetY, scale );
		if (currentMs < duration) {
			view.handler.post( this );
		}
	}
}
