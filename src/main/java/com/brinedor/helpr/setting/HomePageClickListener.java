package com.brinedor.helpr.setting;

import android.view.View;

import com.brinedor.helpr.Utils.PreferenceUtils;

/**
 * The start page buttons: the random one lets the home screen open on the page last seen; the
 * others fix the page to the one their tag names.
 */
class HomePageClickListener implements View.OnClickListener {
    final HelprSettingAcitivity activity;

    HomePageClickListener(HelprSettingAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearButtonSelection();
        v.setSelected(true);
        PreferenceUtils.putBoolean("autoHomeInfoLastPage", v == activity.randomButton);
        PreferenceUtils.putInt("homeInfoLastPage", Integer.valueOf((String) v.getTag()));
    }
}
