/*
 * Forwards the toggle's checked state to the activity: checked calls turnOnFlash, unchecked calls
 * turnOffFlash, including changes made by setChecked in code.
 */
package com.brinedor.helpr.flashlight;

import android.widget.CompoundButton;

class FlashLightToggleListener implements CompoundButton.OnCheckedChangeListener {
    final FlashLightActivity activity;

    FlashLightToggleListener(FlashLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            activity.turnOnFlash();
        }
        else{
            activity.turnOffFlash();
        }
    }
}
