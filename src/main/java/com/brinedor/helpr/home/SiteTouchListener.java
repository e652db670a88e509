/*
 * Touch handler that returns false for every event, so the view's normal touch and click handling
 * still runs.
 */
package com.brinedor.helpr.home;

import android.view.MotionEvent;
import android.view.View;

class SiteTouchListener implements View.OnTouchListener {
    final WebItemPageTabViewAdapter adapter;

    SiteTouchListener(WebItemPageTabViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.getAction();
        return false;
    }
}
