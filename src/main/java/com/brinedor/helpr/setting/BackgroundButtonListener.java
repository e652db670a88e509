package com.brinedor.helpr.setting;

import android.view.View;

/**
 * The import button: picks a photo to make the home wallpaper.
 */
class BackgroundButtonListener implements View.OnClickListener {
    final HelprSettingAcitivity activity;

    BackgroundButtonListener(HelprSettingAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickImage();
    }
}
