/*
 * When the province wheel turns, newValue indexes ViolationCache.keys, the province names in the
 * order parseCityList added them, and the view reloads that province's cities with a null city.
 */
package com.brinedor.helpr.violation;

import com.brinedor.helpr.calendar.datepicker.WheelChangeListener;
import com.brinedor.helpr.calendar.datepicker.WheelView;

class CityWheelListener implements WheelChangeListener {

    final ViolationCitySelectView view;

    CityWheelListener(ViolationCitySelectView view) {
        this.view = view;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        String provinceName = ViolationCache.keys.get(newValue);
        view.updateCities(provinceName, null);
    }
}
