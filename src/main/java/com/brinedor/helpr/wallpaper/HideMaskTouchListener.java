/*
 * Dismisses the wallpaper-type panel when the dimming mask is touched.
 */
package com.brinedor.helpr.wallpaper;

import android.view.MotionEvent;
import android.view.View;

class HideMaskTouchListener implements View.OnTouchListener {
    final WallpaperMainActivity activity;

    HideMaskTouchListener(WallpaperMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean retVal = false;
        // While the mask is visible, the touch is consumed (true) and the panel closes; otherwise
        // false lets the touch pass on.
        if (activity.maskLayout.getVisibility() == View.VISIBLE) {
            activity.setTypesPanelVisible(false);
            retVal = true;
        }
        return retVal;
    }

}
