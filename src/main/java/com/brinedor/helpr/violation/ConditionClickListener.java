package com.brinedor.helpr.violation;

import android.view.View;

/**
 * The form's city and car type buttons ask the listener for their pickers.
 */
class ConditionClickListener implements View.OnClickListener {

    final ViolationConditionView view;

    ConditionClickListener(ViolationConditionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener == null) {
            return;
        }
        if (v == view.cityButton) {
            view.listener.onCitySelectRequested(view.provinceName, view.city);
        } else {
            view.listener.onCarTypeClick();
        }
    }
}
