/*
 * Turns touch gestures on a wheel into scrolling by reading and writing the WheelView's fields
 * directly. A press during a running scroll stops the scroller and drops pending messages. A drag
 * scrolls by the finger's movement. A fling seeds the scroller from the wheel's absolute position
 * and posts message 0 to start the animation loop in WheelScrollHandler.
 */
package com.brinedor.helpr.calendar.datepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Wheel scrolled listener
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

	final WheelView wheelView;

    WheelGestureListener(WheelView wheel) {
        wheelView = wheel;        
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A press claims the gesture only when a scroll is already running, so the running scroll
        // stops under the finger.
        if (wheelView.isScrollingPerformed) {
            wheelView.scroller.forceFinished(true);
            wheelView.clearMessages();
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        wheelView.startScrolling();
        // distanceY is the previous position minus the new one, so negating it gives the scroll in
        // the finger's direction.
        wheelView.doScroll((int) -distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Absolute pixel position of the wheel, for example item 3 with 40 px items and offset 10
        // gives 130.
        wheelView.lastScrollY = wheelView.currentItem * wheelView.getItemHeight() + wheelView.scrollingOffset;
        // Cyclic wheels fling with no practical bound, and other wheels stay between 0 and the
        // total height of all items.
        int maxY = wheelView.isCyclic ? Integer.MAX_VALUE : (wheelView.adapter.getItemsCount() * wheelView.getItemHeight());
        int minY = wheelView.isCyclic ? -maxY : 0;
        wheelView.scroller.fling(0, wheelView.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
        // Message 0 tells WheelScrollHandler to justify the wheel, not finish it, when the fling
        // ends.
        wheelView.setNextMessage(0);
        return true;
    }
}
