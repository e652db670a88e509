package com.brinedor.helpr.qrcode;

/**
 * Starts the next one-shot focus while the camera is open.
 */
class RestartPreviewRunnable implements Runnable {

    final QRScannerActivity activity;

    RestartPreviewRunnable(QRScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.camera != null && activity.cameraOpen) {
            activity.camera.autoFocus(activity.autoFocusCallback);
        }
    }
}
