/*
 * Handles the car-type bottom dialog: a tap applies the matching entry of ViolationCache.carTypes
 * to the condition view, and both a tap and a cancel dismiss the dialog.
 */
package com.brinedor.helpr.violation;

import com.brinedor.helpr.commonview.BottomAlertDialog;

class CarTypeListener implements BottomAlertDialog.BottomDialogListener {

    final ConditionListener conditionListener;

    CarTypeListener(ConditionListener conditionListener) {
        this.conditionListener = conditionListener;
    }

    @Override
    public void onItemClick(int position) {
        // The guard keeps a position at or past the end of carTypes from being used.
        if (position < ViolationCache.carTypes.size()) {
            conditionListener.activity.conditionView.setCarType(ViolationCache.carTypes.get(position));
        }
        conditionListener.activity.carTypeDialog.dismiss();
        // Clearing the field lets ConditionListener.onCarTypeClick build a new dialog, since it
        // only does so while carTypeDialog is null.
        conditionListener.activity.carTypeDialog = null;
    }

    @Override
    public void onCancel() {
        conditionListener.activity.carTypeDialog.dismiss();
        conditionListener.activity.carTypeDialog = null;
    }
}
