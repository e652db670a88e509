/*
 * Touch listener that reads the action but never acts on it. It always returns false, so the
 * view's normal touch and click handling still runs.
 */
package com.brinedor.helpr.maintab;

import android.view.MotionEvent;
import android.view.View;

class ToolItemNoOpTouchListener implements View.OnTouchListener {
    final ToolItemPageTabViewAdapter adapter;

    ToolItemNoOpTouchListener(ToolItemPageTabViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The result is discarded, so this line has no effect.
        event.getAction();
        return false;
    }
}
