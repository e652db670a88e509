/*
 * Receives OrientationHelper callbacks for the mirror activity. On a rotation it recomputes
 * displayOrientation as the offset plus the screen angle plus the reported degrees, wrapped to
 * 0–359, and applies it to the open camera. It also binds the camera to the preview when the
 * camera is ready, and turns the helper on when asked.
 */
package com.brinedor.helpr.mirror;

import android.os.Build;

class OrientationChangeHandler implements OrientationHelper.Callback {

    final CameraMirrorActivity activity;

    OrientationChangeHandler(CameraMirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        activity.displayOrientation = (OrientationHelper.getOrientationOffset(true, activity)
                + activity.computeDisplayOrientation(activity.cameraId) + degrees) % 360;
        // From API 14 the angle changes on a running preview; a failure is only printed, and the
        // previous angle stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                activity.camera.setDisplayOrientation(activity.displayOrientation);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else {
            // Older versions need the preview stopped while changing orientation
            activity.camera.stopPreview();

            try {
                activity.camera.setDisplayOrientation(activity.displayOrientation);
            } catch (Exception e) {
                e.printStackTrace();
            }

            activity.camera.startPreview();
        }

    }

    @Override
    public void onCameraReady() {
        // Binds the activity's current camera to the preview view.
        activity.previewView.setCamera(activity.camera);
    }

    @Override
    public void onOrientationEnabled() {
        activity.enableOrientationHelper();
    }
}
