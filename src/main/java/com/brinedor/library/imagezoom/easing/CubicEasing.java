/*
 * Cubic easing curves that take elapsed time to a value from begin to begin+change over duration.
 * Halfway, with begin 0 and change 100, easeOut gives 87.5 and easeInOut gives exactly 50, where
 * its two halves meet.
 */
package com.brinedor.library.imagezoom.easing;

public class CubicEasing implements Easing {

  @Override
  public double easeOut(double time, double begin, double change, double duration) {
    time = time / duration - 1;
    return (change * (time * time * time + 1)) + begin;
  }

  @Override
  public double easeIn(double time, double begin, double change, double duration) {
    time = time / duration;
    return change * time * time * time + begin;
  }

  @Override
  public double easeInOut(double time, double begin, double change, double duration) {
    time = time / (duration / 2);
    if (time < 1) {
      return (change / 2 * time * time * time) + begin;
    }
    time = time - 2;
    return (change / 2 * (time * time * time + 2)) + begin;
  }

}
