/*
 * Easing curves that take time, begin, change and duration; EasedScrollRunnable calls easeOut with
 * begin 0.
 */
package com.brinedor.library.imagezoom.easing;

public interface Easing {
	public double easeOut( double time, double begin, double change, double duration );
	public double easeIn( double time, double begin, double change, double duration );
	public double easeInOut( double time, double begin, double change, double duration );
}
