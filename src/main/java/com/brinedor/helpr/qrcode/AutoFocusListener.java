package com.brinedor.helpr.qrcode;

import android.hardware.Camera;

/**
 * After each one-shot focus, focuses again a little later, so the preview keeps sharp.
 */
class AutoFocusListener implements Camera.AutoFocusCallback {

    final QRScannerActivity activity;

    AutoFocusListener(QRScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        activity.handler.postDelayed(activity.restartTask, QRScannerActivity.focusDelayMs);
    }
}
