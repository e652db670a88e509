/*
 * Defines one contract for showing and hiding system UI and picks an implementation by platform
 * level. create() returns the Honeycomb version from API 11 onward and the legacy one below that.
 * Callers install, then hide, show or toggle, and one listener hears of each change.
 */
package com.brinedor.helpr.immersive;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public abstract class ImmersiveMode {
    public static final int FLAG_HIDE_STATUS = 1;
    public static final int FLAG_FULLSCREEN = 2;
    /**
     * Value 6 contains the FLAG_FULLSCREEN bit, so any check for FLAG_FULLSCREEN also passes in
     * immersive mode.
     */
    public static final int FLAG_IMMERSIVE = FLAG_FULLSCREEN | 4;

    private static OnVisibilityListener DEFAULT_LISTENER = new NoOpVisibilityListener();

    protected Activity activity;
    protected View view;
    protected int flags;
    protected OnVisibilityListener listener = DEFAULT_LISTENER;

    public interface OnVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    protected ImmersiveMode(Activity a, View v, int f) {

        activity = a;
        view = v;
        flags = f;
    }

    public static ImmersiveMode create(Activity a, View v, int f) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            return new HoneycombImmersiveMode(a, v, f);
        else
            return new LegacyImmersiveMode(a, v, f);
    }

    public void toggle() {

        if (isVisible())
            hide();
        else
            show();
    }

    public void setListener(OnVisibilityListener l) {

        // A null listener falls back to a no-op, so implementations call listener without checking
        // it.
        listener = l == null ? DEFAULT_LISTENER : l;
    }

    public abstract void install();

    public abstract boolean isVisible();

    public abstract void hide();

    public abstract void show();
}
