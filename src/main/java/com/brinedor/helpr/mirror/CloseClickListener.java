/*
 * Ends the mirror activity when its close control is tapped, leaving cleanup to the activity's own
 * lifecycle.
 */
package com.brinedor.helpr.mirror;

import android.view.View;

/**
 * Closes the mirror; onPause releases the camera.
 */
class CloseClickListener implements View.OnClickListener {

    final CameraMirrorActivity activity;

    CloseClickListener(CameraMirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
