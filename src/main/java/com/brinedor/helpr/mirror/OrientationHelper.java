package com.brinedor.helpr.mirror;

import android.app.Activity;
import android.hardware.Camera;
import android.view.OrientationEventListener;
import android.widget.Toast;

import com.brinedor.helpr.R;

/**
 * Follows the device's turning for the mirror's camera (while enabled) and keeps the quarter turns
 * the user added: rotationDegrees is what the callback applies on top of the computed preview
 * orientation.
 */
public class OrientationHelper extends OrientationEventListener {

    public interface Callback {
        void onOrientationChanged(int degrees);

        void onCameraReady();

        void onOrientationEnabled();
    }

    final Camera camera;
    final int cameraId;
    final Callback callback;
    int rotationDegrees;
    int displayRotation;

    public OrientationHelper(CameraMirrorActivity activity, Camera camera, int cameraId, Callback callback) {
        super(activity);
        this.camera = camera;
        this.cameraId = cameraId;
        this.callback = callback;
    }

    /** Forgets the turns made so far. */
    public void reset() {
        rotationDegrees = 0;
        displayRotation = 0;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int quarter = ((orientation + 45) / 90 % 4) * 90;
        if (quarter != displayRotation) {
            displayRotation = quarter;
            callback.onOrientationChanged(rotationDegrees);
        }
    }

    /** A device-specific correction of the preview orientation; none is known, so 0. */
    public static int getOrientationOffset(boolean frontCamera, Activity activity) {
        return 0;
    }

    /** The camera could not be read: tells the user. */
    public static void handleCameraError(Activity activity) {
        Toast.makeText(activity, R.string.camera_no_permission, Toast.LENGTH_SHORT).show();
    }
}
