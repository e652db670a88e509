/*
 * Gives a touched view focus on press and release, and returns false so the touch still goes on to
 * the view's own handling.
 */
package com.brinedor.helpr.commonview;

import android.view.MotionEvent;
import android.view.View;

class ContainerTouchListener implements View.OnTouchListener {

    final WebContainerView container;

    ContainerTouchListener(WebContainerView container) {
        this.container = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            if (!v.hasFocus()) {
                v.requestFocus();
            }
        default:
            break;
        }
        return false;

    }

}
