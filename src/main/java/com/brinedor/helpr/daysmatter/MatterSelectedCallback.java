/*
 * Records the matter chosen in the list as the activity's selection and redraws the screen; a null
 * selection is ignored and the previous one stays.
 */
package com.brinedor.helpr.daysmatter;

class MatterSelectedCallback
implements DaysMatterMainActivity.MatterSelectListener {
    final DaysMatterMainActivity activity;

    MatterSelectedCallback(DaysMatterMainActivity daysMatterMainActivity) {
        this.activity = daysMatterMainActivity;
    }

    @Override
    public void onMatterSelected(DaysMatter daysMatter) {
        if (daysMatter != null) {
            this.activity.selectedMatter = daysMatter;
            this.activity.refreshUi();
        }
    }
}
