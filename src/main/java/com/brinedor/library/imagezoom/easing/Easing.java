package com.brinedor.library.imagezoom.easing;

/**
 * Each method maps elapsed time within duration to an interpolated value.
 */
public interface Easing {
	public double easeOut( double time, double start, double end, double duration );
	public double easeIn( double time, double start, double end, double duration );
	public double easeInOut( double time, double start, double end, double duration );
}
