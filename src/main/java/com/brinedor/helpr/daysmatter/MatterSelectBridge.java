/*
 * Connects the adapter's selection callback to the list activity: a non-null entry becomes
 * selectedMatter and the popup menu is requested, while null is ignored.
 */
package com.brinedor.helpr.daysmatter;

class MatterSelectBridge implements DaysMatterMainActivity.MatterSelectListener {

    DaysMatterMainActivity activity;

    MatterSelectBridge( DaysMatterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMatterSelected(DaysMatter matter) {
        if (matter != null) {
            activity.selectedMatter = matter;
            activity.showPopupMenu();
        }
    }
}
