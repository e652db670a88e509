/*
 * Reports camera hardware through the legacy android.hardware.Camera API: whether any camera faces
 * front, and the largest supported picture size of the default and of the front camera. Each
 * resolution method opens a camera only long enough to copy its Parameters, then scans the
 * supported sizes for the largest area and formats it as ten-thousands of pixels plus
 * width*height.
 */
package com.brinedor.helpr.memorymanager;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

public class CameraHelper {
    public CameraHelper() {
    }

    /**
     * Zero cameras returns false; otherwise each camera is checked for which way it faces.
     */
    public boolean hasFrontCamera() {
        int cameraCount = Camera.getNumberOfCameras();
        if (cameraCount == 0) {
            return false;
        } else {
            for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(camIdx, cameraInfo);
                if (Camera.CameraInfo.CAMERA_FACING_FRONT == cameraInfo.facing) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getDefaultCameraResolution() {
        // Camera.open() with no argument opens the first back-facing camera and returns null when
        // there is none, which gives an empty string.
        Camera camera = Camera.open();
        if (camera == null) {
            return "";
        }
        Camera.Parameters parameters;
        parameters = camera.getParameters();
        // The Parameters were already copied, so the camera can be released before the sizes are
        // scanned.
        camera.release();
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        Point point = new Point(0, 0);
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size s = sizes.get(i);

            // Keeps the size with the largest area; on equal areas the first one seen wins, and an
            // empty list leaves 0*0.
            if (s.width * s.height > point.x * point.y) {
                point.x = s.width;
                point.y = s.height;
            }
        }
        // Integer division by 10000, e.g. 4000*3000 gives 1200 and the text "1200万像素\n4000*3000".
        int mostResolution = point.x * point.y / 10000;
        return mostResolution + "万像素\n"
                + point.x + "*" + point.y;
    }

    public String getFrontCameraResolution() {
        Camera camera = null;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        // Each front camera found releases the one opened before it, so the last front camera that
        // opens is the one measured; an open failure is printed and the scan goes on.
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    if (camera != null) {
                        camera.release();
                    }
                    camera = Camera.open(camIdx);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        // No front camera (or none that opens): there is no resolution to give.
        if (camera == null) {
            return "";
        }
        Camera.Parameters parameters;
        parameters = camera.getParameters();
        camera.release();
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        Point point = new Point(0, 0);
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size s = sizes.get(i);
            if (s.width * s.height > point.x * point.y) {
                point.x = s.width;
                point.y = s.height;
            }
        }
        int mostResolution = point.x * point.y / 10000;
        return mostResolution + "万像素\n"
                + point.x + "*" + point.y;
    }
}
