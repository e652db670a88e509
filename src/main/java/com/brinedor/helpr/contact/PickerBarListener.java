package com.brinedor.helpr.contact;

import com.brinedor.helpr.commonview.TopActiveBarView;

/**
 * Back cancels the picking; the sure button returns the checked contacts.
 */
class PickerBarListener implements TopActiveBarView.ActionBarListener {
    final ContactPickerActivity activity;

    PickerBarListener(ContactPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onActionClick() {
        activity.finishWithSelection();
    }
}
