/*
 * Controls visibility on older platforms through window flags. It keeps its own visible state,
 * which it updates after each listener call.
 */
package com.brinedor.helpr.immersive;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class LegacyImmersiveMode extends ImmersiveMode {

    private boolean visible = true;

    protected LegacyImmersiveMode(Activity a, View v, int f) {
        super(a, v, f);
    }

    /**
     * Lets the layout reach the screen edges unless FLAG_HIDE_STATUS is set.
     */
    @Override
    public void install() {

        if ((flags & FLAG_HIDE_STATUS) == 0) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public boolean isVisible() {

        return visible;
    }

    @Override
    public void hide() {

        if ((flags & FLAG_FULLSCREEN) != 0) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The listener runs before visible changes, so isVisible() called inside it still returns
        // the previous state.
        listener.onVisibilityChanged(false);
        visible = false;
    }

    @Override
    public void show() {

        if ((flags & FLAG_FULLSCREEN) != 0) {
            activity.getWindow().setFlags(
                    0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        listener.onVisibilityChanged(true);
        visible = true;
    }
}
