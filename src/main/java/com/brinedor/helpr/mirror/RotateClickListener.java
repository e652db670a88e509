package com.brinedor.helpr.mirror;

import android.view.View;

class RotateClickListener implements View.OnClickListener {

    final OrientationHelper orientationHelper;

    RotateClickListener(OrientationHelper orientationHelper) {
        this.orientationHelper = orientationHelper;
    }

    @Override
    public void onClick(View v) {
        // Each tap adds a quarter turn without wrapping. OrientationChangeHandler reduces the
        // total mod 360.
        orientationHelper.rotationDegrees = orientationHelper.rotationDegrees + 90;
        orientationHelper.displayRotation = orientationHelper.displayRotation + 90;
        orientationHelper.callback.onOrientationChanged(orientationHelper.rotationDegrees);
    }

}
