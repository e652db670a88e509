/*
 * Reacts to ViolationManager finishing a parse: after cities or car types arrive it refreshes the
 * condition view's list and selects its default entry, ignoring the record passed in.
 */
package com.brinedor.helpr.violation;

class ManagerListener implements ViolationManager.SelectionListener {

    final ViolationMainActivity activity;

    ManagerListener(ViolationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(ViolationRecord2 city) {
        activity.conditionView.refreshCities();
        activity.conditionView.selectDefaultCity();
    }

    @Override
    public void onCarSelected(CarInfo car) {
        activity.conditionView.refreshCarTypes();
        activity.conditionView.selectDefaultCarType();
    }
}
