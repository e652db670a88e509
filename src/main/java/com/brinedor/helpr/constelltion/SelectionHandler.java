package com.brinedor.helpr.constelltion;

import com.brinedor.helpr.Utils.PreferenceHelper;

class SelectionHandler implements ConstelltionSelectView.SelectionListener {
    final ConstelltionMainActivity activity;

    SelectionHandler(ConstelltionMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSelect(int index) {
        activity.hideSelectView();
        activity.selectedIndex = index;
        PreferenceHelper.putInt("select_constelltion", activity.selectedIndex);
        activity.loadFortune(activity.dayType, activity.selectedIndex);
    }

    @Override
    public void onClose() {
        activity.hideSelectView();
    }
}
