package com.brinedor.helpr.setting;

import android.widget.CompoundButton;

import com.brinedor.helpr.Utils.PreferenceUtils;

/**
 * The auto-sort switch: the tool panels sort their icons by use while it is on.
 */
class ArrangeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final HelprSettingAcitivity activity;

    ArrangeSwitchListener(HelprSettingAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.putBoolean("autoSortIcon", isChecked);
    }
}
