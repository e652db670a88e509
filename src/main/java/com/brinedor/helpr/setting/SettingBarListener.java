/*
 * Top-bar listener for the settings screen: back finishes HelprSettingAcitivity, and the action
 * button does nothing.
 */
package com.brinedor.helpr.setting;

import com.brinedor.helpr.commonview.TopActiveBarView;

class SettingBarListener implements TopActiveBarView.ActionBarListener {
    final HelprSettingAcitivity activity;

    SettingBarListener(HelprSettingAcitivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onActionClick() {

    }
}
