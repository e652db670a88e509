package com.brinedor.helpr.constelltion;

import com.brinedor.helpr.Utils.PreferenceHelper;

/**
 * Reacts to the picker's choice in the main activity.
 */
class SelectionHandler implements ConstelltionSelectView.SelectListener {
    final ConstelltionMainActivity activity;

    SelectionHandler(ConstelltionMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onItemSelected(int index) {
        activity.hideSelectView();
        activity.selectedIndex = index;
        // Saves the choice to preferences under "select_constelltion".
        PreferenceHelper.putInt("select_constelltion", activity.selectedIndex);
        // Runs after selectedIndex is assigned, so the load uses the new sign together with the
        // current dayKey.
        activity.dataLoader.getData(activity.dayKey, activity.selectedIndex);
    }

    @Override
    public void onClose() {
        activity.hideSelectView();
    }
}
