/*
 * Shows the camera preview in a view group that sizes and centres one SurfaceView child to the
 * preview's aspect ratio. setCamera must come first. It stores the camera and its supported sizes,
 * and its layout request makes onMeasure pick previewSize from them. onLayout then fits the child
 * to that size. Once the surface exists, surfaceCreated binds it as the preview display,
 * surfaceChanged applies the size and focus mode, installs the frame callback and starts the
 * preview, and surfaceDestroyed stops it.
 */
package com.brinedor.helpr.qrcode;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

class CameraPreview extends ViewGroup implements SurfaceHolder.Callback {
    private final String logTag = "CameraPreview";
    private final Camera.PreviewCallback previewCallback;
    private final Camera.AutoFocusCallback autoFocusCallback;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Chosen in onMeasure, read with width and height swapped in onLayout, and applied to the
     * camera in surfaceChanged.
     */
    private Camera.Size previewSize;
    /**
     * Filled by setCamera; while it is null, onMeasure measures the view but picks no preview
     * size.
     */
    private List<Camera.Size> supportedSizes;
    private Camera camera;
    private Context context;
    private int cameraId = 0;

    CameraPreview(Context context, Camera.PreviewCallback previewCallback, Camera.AutoFocusCallback autoFocusCallback) {
        super(context);
        this.context = context;
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Older platform versions need push buffers for a camera preview surface; newer ones set
        // the type by themselves.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void setCamera(Camera camera, int cameraId) {
        this.camera = camera;
        this.cameraId = cameraId;
        // Passing null, as onPause does, only updates the two fields; the earlier supported sizes
        // and preview size stay.
        if (this.camera != null) {
            supportedSizes = camera.getParameters().getSupportedPreviewSizes();
            // Forces a new measure pass so onMeasure picks a size from the new list.
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (supportedSizes != null) {
            // The longer side goes first so it is matched against the camera's landscape width. A
            // 1080 x 1920 view asks for ratio 1920/1080 and height 1080, which picks 1920 x 1080
            // over 640 x 480.
            previewSize = width < height ? chooseOptimalSize(supportedSizes, height, width)
                    : chooseOptimalSize(supportedSizes, width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the first child, the SurfaceView, is placed, and only when the bounds changed.
        if (changed && getChildCount() > 0) {
            final View child = getChildAt(0);
            final int width = r - l;
            final int height = b - t;
            int previewWidth = width;
            int previewHeight = height;
            // The camera size is landscape and the view is portrait, so width and height are
            // swapped; with no size yet, the child fills the view.
            if (previewSize != null) {
                previewWidth = previewSize.height;
                previewHeight = previewSize.width;
            }

            // Cross-multiplying compares the two aspect ratios without division, and the child
            // keeps the preview's shape, centred. For a 1080 x 1800 view and a 1280 x 720 preview,
            // 1080*1280 > 1800*720, so the child is 720*1800/1280 = 1012 wide and spans x 34 to
            // 1046.
            if (width * previewHeight > height * previewWidth) {
                final int scaledChildWidth = previewWidth * height / previewHeight;
                child.layout((width - scaledChildWidth) / 2, 0, (width + scaledChildWidth) / 2, height);
            } else {
                final int scaledChildHeight = previewHeight * width / previewWidth;
                child.layout(0, (height - scaledChildHeight) / 2, width, (height + scaledChildHeight) / 2);
            }
        }
    }

    public void hidePreview() {
        surfaceView.setVisibility(INVISIBLE);
    }

    public void showPreview() {
        surfaceView.setVisibility(VISIBLE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
            }
        } catch (IOException e) {
            Log.e(logTag, "IOException caused by setPreviewDisplay()", e);
        } catch (Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            if (camera != null) {
                // Any failure while stopping is ignored.
                camera.stopPreview();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Called with the view's longer side, then its shorter side. Returns null for a null list.
     */
    private Camera.Size chooseOptimalSize(List<Camera.Size> supportedPreviewSizes, int previewWidth, int previewHeight) {
        final double aspectRatio = (double) previewWidth / previewHeight;
        if (supportedPreviewSizes == null) return null;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        // Among sizes whose ratio is within 0.1 of the target, keeps the one whose height is
        // nearest previewHeight; on a tie the first one wins because the test is strict.
        for (Camera.Size size : supportedPreviewSizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - aspectRatio) > 0.1)
                continue;
            if (Math.abs(size.height - previewHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - previewHeight);
            }
        }
        // No size was close enough in shape, so the nearest height wins whatever its ratio; an
        // empty list still gives null.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : supportedPreviewSizes) {
                if (Math.abs(size.height - previewHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - previewHeight);
                }
            }
        }
        return optimalSize;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (holder.getSurface() == null) {
            return;
        }
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // Relies on onMeasure having set previewSize before the surface changes.
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            requestLayout();
            camera.setParameters(parameters);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            // The orientation comes from the camera's mounting and the current screen rotation.
            int rotation = getDisplayOrientation(this.cameraId);
            camera.setDisplayOrientation(rotation);
            // Without continuous focus, one autofocus pass is requested after the preview starts,
            // if auto mode exists, and autoFocusCallback gets its outcome.
            if (!parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    camera.autoFocus(autoFocusCallback);
                }
            }
        }
    }

    /**
     * Returns the preview rotation for the given camera under the current display rotation.
     */
    public int getDisplayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        // Requires context to be an Activity; any other Context makes this cast throw.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        switch (display.getRotation()) {
            case android.view.Surface.ROTATION_0:
                degrees = 0;
                break;
            case android.view.Surface.ROTATION_90:
                degrees = 90;
                break;
            case android.view.Surface.ROTATION_180:
                degrees = 180;
                break;
            case android.view.Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int Degrees = 0;
        // A front camera mirrors the image, so its sum is inverted: orientation 270 at rotation 0
        // gives 270, then 90. A back camera subtracts instead: orientation 90 at ROTATION_90 gives
        // 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            Degrees = (info.orientation + degrees) % 360;
            Degrees = (360 - Degrees) % 360;  // compensate the mirror
        } else {  // back-facing
            Degrees = (info.orientation - degrees + 360) % 360;
        }
        return Degrees;
    }

}
