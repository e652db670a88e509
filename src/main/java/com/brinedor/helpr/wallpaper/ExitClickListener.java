/*
 * Handles the main screen's exit button: pending wallpaper requests are cancelled first, and only
 * then does exitActivity run.
 */
package com.brinedor.helpr.wallpaper;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final WallpaperMainActivity activity;

    ExitClickListener(WallpaperMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelRequests();
        activity.exitActivity();
    }
}
