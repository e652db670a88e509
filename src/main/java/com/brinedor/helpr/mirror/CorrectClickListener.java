package com.brinedor.helpr.mirror;

import android.view.View;

class CorrectClickListener implements View.OnClickListener {

    final CameraMirrorActivity activity;

    CorrectClickListener(CameraMirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The helper is the one bound to the camera opened last. Each tap adds a quarter turn
        // without wrapping. OrientationChangeHandler reduces the total mod 360.
        OrientationHelper orientationHelper = activity.orientationHelper;
        if (orientationHelper != null) {
            orientationHelper.rotationDegrees = orientationHelper.rotationDegrees + 90;
            orientationHelper.displayRotation = orientationHelper.displayRotation + 90;
            orientationHelper.callback.onOrientationChanged(orientationHelper.rotationDegrees);
        }
    }

}
