/*
 * Applies the province and city chosen in the city dialog to the condition view, then dismisses
 * the dialog and clears the field so onCitySelectRequested can open another.
 */
package com.brinedor.helpr.violation;

class CitySelectDialogListener implements ViolationCitySelectDialog.CitySelectListener {

    final ConditionListener conditionListener;

    CitySelectDialogListener(ConditionListener conditionListener) {
        this.conditionListener = conditionListener;
    }

    @Override
    public void onCitySelected(String provinceName, ViolationRecord2 record) {
        conditionListener.activity.conditionView.setCity(provinceName, record);
        conditionListener.activity.citySelectDialog.dismiss();
        conditionListener.activity.citySelectDialog = null;
    }

}
