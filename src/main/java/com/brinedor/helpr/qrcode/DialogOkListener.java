package com.brinedor.helpr.qrcode;

import android.content.DialogInterface;

/**
 * OK on the camera-unavailable dialog closes it and the scanner.
 */
class DialogOkListener implements DialogInterface.OnClickListener {

    final QRScannerActivity activity;

    DialogOkListener(QRScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
