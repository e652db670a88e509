/*
 * Forwards a city chosen in the selection view to the owning dialog's listener, and drops it when
 * no listener is set yet.
 */
package com.brinedor.helpr.violation;

class CitySelectRelay implements ViolationCitySelectView.CitySelectViewListener {

    final ViolationCitySelectDialog dialog;

    CitySelectRelay(ViolationCitySelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCitySelected(String provinceName, ViolationRecord2 city) {
        if (dialog.listener != null) {
            dialog.listener.onCitySelected(provinceName, city);
        }
    }
}
