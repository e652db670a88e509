package com.brinedor.helpr.qrcode;

import android.media.MediaPlayer;

/**
 * Rewinds the beep when it has played, ready for the next result.
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    final QRScannerActivity activity;

    BeepCompletionListener(QRScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
