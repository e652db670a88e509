/*
 * Hides and shows the system bars by setting system UI flags on the view. hide() and show() each
 * apply one flag set built in the constructor, and install() registers the listener that tracks
 * the outcome.
 */
package com.brinedor.helpr.immersive;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Drives visibility through View system UI flags. hide() and show() only request a change, and
 * `systemUiVisible` is updated solely by UiVisibilityListener.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HoneycombImmersiveMode extends LegacyImmersiveMode {

    private View.OnSystemUiVisibilityChangeListener visibilityListener = new UiVisibilityListener(this);

    boolean systemUiVisible = true;
    int visibleFlags = 0;
    /**
     * Bits that count as hidden when they appear in a reported visibility.
     */
    int visibilityMask = View.SYSTEM_UI_FLAG_LOW_PROFILE;
    private int hiddenFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;

    /**
     * Builds both flag sets from the mode flags. For example, with FLAG_FULLSCREEN alone,
     * visibleFlags is LAYOUT_FULLSCREEN and hiddenFlags adds LOW_PROFILE and FULLSCREEN to it.
     * Keeping the LAYOUT_ flags in both sets keeps the content layout the same whether or not the
     * bars show.
     */
    protected HoneycombImmersiveMode(Activity a, View v, int f) {
        super(a, v, f);

        if ((flags & FLAG_FULLSCREEN) != 0) {
            visibleFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            hiddenFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if ((flags & FLAG_IMMERSIVE) != 0) {
            visibleFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            hiddenFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            visibilityMask |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
    }

    @Override
    public void install() {
        // Until install() runs, `systemUiVisible` stays true and the listener is never notified.
        view.setOnSystemUiVisibilityChangeListener(visibilityListener);
    }

    @Override
    public void hide() {
        view.setSystemUiVisibility(hiddenFlags);
    }

    @Override
    public void show() {
        view.setSystemUiVisibility(visibleFlags);
    }

    @Override
    public boolean isVisible() {
        return systemUiVisible;
    }
}
