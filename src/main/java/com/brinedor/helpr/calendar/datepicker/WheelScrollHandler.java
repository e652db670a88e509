/*
 * Runs the wheel's scroll animation one message at a time. Each message advances the scroller,
 * applies the change since the last step and posts itself again until the scroller finishes. At
 * the end, message 0 justifies the wheel and any other value finishes scrolling.
 */
package com.brinedor.helpr.calendar.datepicker;

import android.os.Handler;
import android.os.Message;

/**
 * Scrolling task
 */
class WheelScrollHandler extends Handler {

	final WheelView wheelView;

    WheelScrollHandler(WheelView wheel) {
        wheelView = wheel;
    }

    @Override
    public void handleMessage(Message msg) {
        wheelView.scroller.computeScrollOffset();
        int currY = wheelView.scroller.getCurrY();
        // Change since the previous step, for example lastScrollY 130 and currY 100 gives 30.
        int delta = wheelView.lastScrollY - currY;
        wheelView.lastScrollY = currY;
        if (delta != 0) {
            wheelView.doScroll(delta);
        }
        // scrolling is not finished when it comes to final Y
        // so, finish it manually 
        if (Math.abs(currY - wheelView.scroller.getFinalY()) < 1) {
            currY = wheelView.scroller.getFinalY();
            wheelView.scroller.forceFinished(true);
        }
        if (!wheelView.scroller.isFinished()) {
            // Re-sends the same what value, so the action chosen for the end of the scroll
            // survives every step.
            wheelView.animationHandler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            wheelView.justify();
        } else {
            wheelView.finishScrolling();
        }
    }
}
