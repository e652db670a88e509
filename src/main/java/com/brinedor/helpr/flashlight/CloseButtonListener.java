package com.brinedor.helpr.flashlight;

import android.view.View;

/**
 * The close button frees the camera and leaves, as the back key does.
 */
class CloseButtonListener implements View.OnClickListener {
    final FlashLightActivity activity;

    CloseButtonListener(FlashLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.releaseCamera();
        activity.finish();
    }
}
