/*
 * Uses the front camera as a mirror. onCreate builds the layout and a CameraPreview, and
 * PreviewSizeListener resizes the container for the preview size the CameraPreview chooses.
 * onResume finds and opens the front camera, sets the display orientation, and creates an
 * OrientationHelper whose callbacks go to OrientationChangeHandler. onPause releases the camera
 * and drops the helper, so each resume opens them again. An exception while opening shows a
 * permission dialog instead of a preview.
 */
package com.brinedor.helpr.mirror;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.CustomStyleDialog;
import com.brinedor.helpr.home.FullscreenActivity;

public class CameraMirrorActivity extends FullscreenActivity {

    private static final String TAG = "CamTestActivity";
    
    /* package */CameraPreview previewView;

    /* package */FrameLayout previewContainer;
    /* package */FrameLayout bottomBar;
    /* package */ImageView closeButton;
    /* package */ImageView correctButton;
    /* package */Context context;
    /* package */Camera camera;
    /* package */Activity activity;
    /* package */OrientationHelper orientationHelper;
    /* package */int displayOrientation;
    /* package */int cameraId;
    /**
     * True only after onResume finished every step; onPause clears it.
     */
    private boolean previewing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setContentView(R.layout.activity_camera_mirror_main);
        previewContainer = (FrameLayout) findViewById(R.id.surfaceContainer);
        bottomBar = (FrameLayout) findViewById(R.id.mirror_bottom_bar);
        closeButton = (ImageView) findViewById(R.id.btn_close_mirror);
        correctButton = (ImageView) findViewById(R.id.btn_correct_mirror);

        previewView = new CameraPreview(this, new PreviewSizeListener(this));
        previewContainer.addView(previewView);

        closeButton.setOnClickListener(new CloseClickListener(this));
        correctButton.setOnClickListener(new CorrectClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            int cameras = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();

            // Look for the front-facing camera
            for (int i = 0; i < cameras; i++) {
                try {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        cameraId = i;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    OrientationHelper.handleCameraError(this);
                    finish();
                }

                // Reached only when no earlier index was front-facing, because a match breaks out
                // before this check. So the toast appears only when the last camera is not
                // front-facing either.
                if (i == cameras - 1) {
                    Toast.makeText(this, getResources().getString(R.string.no_have_front_camera), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            }

            // The activity owns the opened camera until onPause releases it.
            camera = Camera.open(cameraId);

            initOrientationHelper();
            previewView.setCamera(camera);

            // Only the value passed to the camera is reduced mod 360, so the stored field can
            // exceed 359. For example, an offset of 90 plus a computed 270 stores 360, and the
            // camera gets 0.
            displayOrientation = OrientationHelper.getOrientationOffset(true, this) + computeDisplayOrientation(cameraId);
            camera.setDisplayOrientation(displayOrientation % 360);

            // The helper stays disabled until enableOrientationHelper runs, which
            // OrientationChangeHandler calls from onOrientationEnabled.
            disableOrientationHelper();

            // Set only when every step above succeeded. onPause releases an opened camera even when
            // this is not set.
            previewing = true;

        } catch (Exception e) {
            // Any exception while opening or configuring the camera is logged to Crashlytics and
            // answered with the permission dialog; previewing stays false.
            e.printStackTrace();
            Crashlytics.logException(e);
            CustomStyleDialog.Builder builder = new CustomStyleDialog.Builder(this);
            builder.setMessage(R.string.camera_no_permission);
            builder.setPositiveButton(getResources().getString(R.string.ok),
                    new PermissionDialogClickListener(this));
            builder.create().show();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The steps run in this order: stop callbacks, stop the preview, detach the camera from
        // the preview view, then release. This way the view never holds a released camera.
        if (previewing || camera != null) {
            previewing = false;
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                previewView.setCamera((Camera) null);
                camera.release();
                camera = null;
            }
        }

        // The next onResume builds a new helper for the new camera, so this one is reset and
        // dropped.
        if (orientationHelper != null) {
            orientationHelper.reset();
            orientationHelper = null;
        }
    }

    /**
     * Converts the screen rotation into the angle for Camera.setDisplayOrientation. For a front
     * camera, sensor orientation 270 at ROTATION_0 gives (270+0)%360 = 270, mirrored to
     * (360-270)%360 = 90. For a back camera, orientation 90 at ROTATION_90 gives (90-90+360)%360 =
     * 0.
     */
    public int computeDisplayOrientation(int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degree = 0;
        switch (rotation) {
        case Surface.ROTATION_0:
            degree = 0;
            break;
        case Surface.ROTATION_90:
            degree = 90;
            break;
        case Surface.ROTATION_180:
            degree = 180;
            break;
        case Surface.ROTATION_270:
            degree = 270;
            break;
        // Any other rotation value keeps degree at 0.
        default:
            break;
        }
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int result = (cameraInfo.orientation + degree) % 360;
            result = (360 - result) % 360; // compensate the mirror
            return result;
        } else { // back-facing
            return (cameraInfo.orientation - degree + 360) % 360;
        }
    }

    /**
     * Needs camera and cameraId to be set already, so onResume calls it only after Camera.open.
     */
    public void initOrientationHelper() {
        orientationHelper = new OrientationHelper(this, camera, cameraId, new OrientationChangeHandler(this));
    }

    /**
     * Does nothing between onPause and the next onResume, while the helper is null.
     */
    public void enableOrientationHelper() {
        if (orientationHelper != null) {
            orientationHelper.reset();
            orientationHelper.enable();
        }
    }

    public void disableOrientationHelper() {
        if (orientationHelper != null) {
            orientationHelper.reset();
            orientationHelper.disable();
        }
    }

}
