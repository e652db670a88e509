/*
 * Turns the system's visibility reports into the owner's visible state and into listener calls.
 */
package com.brinedor.helpr.immersive;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final HoneycombImmersiveMode owner;

    UiVisibilityListener(HoneycombImmersiveMode owner) {
        this.owner = owner;
    }

    @Override
    public void onSystemUiVisibilityChange(int currentFlags) {
        // Any bit of visibilityMask in the reported flags counts as hidden. Below Jelly Bean, the
        // action bar and the window fullscreen flag are also switched by hand.
        if ((owner.visibilityMask & currentFlags) != 0) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                owner.activity.getActionBar().hide();
                owner.activity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            owner.listener.onVisibilityChanged(false);
            owner.systemUiVisible = false;
        } else {
            // Reapplies visibleFlags so the layout flags stay set after the system clears the
            // hidden ones.
            owner.view.setSystemUiVisibility(owner.visibleFlags);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                owner.activity.getActionBar().show();
                owner.activity.getWindow().setFlags(
                        0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // As in the legacy mode, the listener is called before `systemUiVisible` changes.
            owner.listener.onVisibilityChanged(true);
            owner.systemUiVisible = true;
        }
    }
}
