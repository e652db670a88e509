package com.brinedor.helpr.violation;

/**
 * Applies the picked city and clears the dialog reference so the next request opens a new dialog.
 */
class CitySelectDialogListener implements ViolationCitySelectDialog.CitySelectListener {

    final ConditionListener conditionListener;

    CitySelectDialogListener(ConditionListener conditionListener) {
        this.conditionListener = conditionListener;
    }

    @Override
    public void onCitySelected(String plate, ViolationRecord2 record) {
        conditionListener.activity.conditionView.setCity(plate, record);
        conditionListener.activity.citySelectDialog.dismiss();
        conditionListener.activity.citySelectDialog = null;
    }

}
