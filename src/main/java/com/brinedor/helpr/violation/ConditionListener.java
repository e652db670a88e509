/*
 * Validates the query form's fields as the condition view reports them and stores them on the
 * activity. Register, engine and class numbers are checked against the lengths the selected city
 * demands, and the plate against a fixed length of seven; each result lands in a flag on the
 * activity before updateSureSelect is called. It also records the chosen city and car type and
 * opens the car-type and city dialogs, each only while the activity's field for it is null.
 */
package com.brinedor.helpr.violation;

import com.brinedor.helpr.commonview.BottomAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

class ConditionListener implements ViolationConditionView.ConditionViewListener {

    final ViolationMainActivity activity;

    ConditionListener(ViolationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCarSelected(CarInfo car) {
        activity.selectedCarType = car;
    }

    @Override
    public void onRegistNoChanged(String registNo) {
        // Without a city there is no length rule, so the value is marked invalid, not stored, and
        // the confirm state is switched off directly.
        if (activity.selectedCity == null) {
            activity.registValid = false;
            activity.topBar.setSureSelect(false);
            return;
        }

        if (registNo == null) {
            activity.registValid = false;
            activity.updateSureSelect();
        } else {
            // A length of 0 accepts any non-empty value; a positive length needs an exact match.
            // With registLength 6, "123456" passes and "12345" fails; with 0, "1" passes and ""
            // fails.
            if ((activity.selectedCity.registLength == 0 && registNo.length() > 0)
                    || (activity.selectedCity.registLength > 0 && registNo.length() == activity.selectedCity.registLength)) {
                activity.registValid = true;
            } else {
                activity.registValid = false;
            }
            // The value is stored even when invalid; a null value leaves the previous one in
            // place.
            activity.registNumber = registNo;
            activity.updateSureSelect();
        }
    }

    @Override
    public void onPlateChanged(String plateNumber) {
        // A null plate switches the confirm state off directly without calling updateSureSelect.
        if (plateNumber == null) {
            activity.plateValid = false;
            activity.topBar.setSureSelect(false);
        } else {
            // Plate validity ignores the city: only a length of exactly seven characters passes.
            if (plateNumber.length() == 7) {
                activity.plateValid = true;
            } else {
                activity.plateValid = false;
            }
            activity.plateNumber = plateNumber;
            activity.updateSureSelect();
        }
    }

    @Override
    public void onEngineNoChanged(String engineNo) {
        if (activity.selectedCity == null) {
            activity.engineValid = false;
            activity.topBar.setSureSelect(false);
            return;
        }

        if (engineNo == null) {
            activity.engineValid = false;
            activity.updateSureSelect();
        } else {
            // Same length rule as the register number, using engineLength.
            if ((activity.selectedCity.engineLength == 0 && engineNo.length() > 0)
                    || (activity.selectedCity.engineLength > 0 && engineNo.length() == activity.selectedCity.engineLength)) {
                activity.engineValid = true;
            } else {
                activity.engineValid = false;
            }
            activity.engineNumber = engineNo;

            activity.updateSureSelect();
        }
    }

    @Override
    public void onClassNoChanged(String classNo) {
        if (activity.selectedCity == null) {
            activity.classValid = false;
            activity.topBar.setSureSelect(false);
            return;
        }

        if (classNo == null) {
            activity.classValid = false;
            activity.updateSureSelect();
        } else {
            // Same rule again with classLength.
            if ((activity.selectedCity.classLength == 0 && classNo.length() > 0)
                    || (activity.selectedCity.classLength > 0 && classNo.length() == activity.selectedCity.classLength)) {
                activity.classValid = true;
            } else {
                activity.classValid = false;
            }
            activity.classNumber = classNo;
            activity.updateSureSelect();
        }
    }

    @Override
    public void onCitySelected(ViolationRecord2 city) {
        // Only the city is recorded; flags computed under the previous city are not rechecked
        // here.
        activity.selectedCity = city;
    }

    @Override
    public void onCarTypeClick() {
        // Built once from ViolationCache.carTypes in order, so a dialog position equals the index
        // into carTypes, which CarTypeListener relies on. Skipped while a dialog is open.
        if (activity.carTypeDialog == null) {
            ArrayList<HashMap<String, Object>> _cartypes = new ArrayList<HashMap<String, Object>>();
            ArrayList<CarInfo> origTypes = ViolationCache.carTypes;
            if (origTypes != null && origTypes.size() > 0) {
                for (int i = 0; i < origTypes.size(); i++) {
                    HashMap<String, Object> m = new HashMap<String, Object>();
                    m.put(BottomAlertDialog.KEY_NAME, origTypes.get(i).getCarNumber());
                    _cartypes.add(m);
                }
                activity.carTypeDialog = new BottomAlertDialog(activity, _cartypes);
                activity.carTypeDialog.setListener(new CarTypeListener(this));
            }
        }
    }

    @Override
    public void onCitySelectRequested(String provinceName, ViolationRecord2 city) {
        if (activity.citySelectDialog == null) {
            activity.citySelectDialog = new ViolationCitySelectDialog(activity);
            // The dialog is shown at the given province and city before CitySelectDialogListener
            // is attached.
            activity.citySelectDialog.show(provinceName, city);
            activity.citySelectDialog.setListener(new CitySelectDialogListener(this));
        }
    }
}
