package com.brinedor.helpr.mirror;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * The camera's live picture. Given a camera, it picks the largest preview size the camera offers,
 * reports it to the size callback (which lays the screen out for it) and starts the preview on
 * its surface.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public interface PreviewSizeCallback {
        void onPreviewSizeChosen(Camera.Size size);
    }

    private final PreviewSizeCallback sizeCallback;
    private Camera camera;

    public CameraPreview(Context context, PreviewSizeCallback sizeCallback) {
        super(context);
        this.sizeCallback = sizeCallback;
        getHolder().addCallback(this);
    }

    /** Shows this camera's preview; null detaches the camera. */
    public void setCamera(Camera camera) {
        this.camera = camera;
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        Camera.Size size = params.getPreviewSize();
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                if (size == null || s.width * s.height > size.width * size.height) {
                    size = s;
                }
            }
        }
        if (size != null) {
            params.setPreviewSize(size.width, size.height);
            camera.setParameters(params);
            sizeCallback.onPreviewSizeChosen(size);
        }
        startPreview();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
