/*
 * Starts the about screen from settings with an explicit intent, leaving the settings screen open
 * beneath it.
 */
package com.brinedor.helpr.setting;

import android.content.Intent;
import android.view.View;

/**
 * Opens the about screen.
 */
class AboutButtonListener implements View.OnClickListener {
    final HelprSettingAcitivity activity;

    AboutButtonListener(HelprSettingAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutHelprAcitivity.class));
    }
}
