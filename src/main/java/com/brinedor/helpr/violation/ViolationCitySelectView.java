/*
 * A two-wheel picker: the first wheel lists province names from ViolationCache.keys, and the
 * second lists the cities that ViolationCache.cache maps to a province. initViews inflates the
 * layout and attaches a click listener to the confirm button and a changing listener to the
 * province wheel, both built with this view. setSelectedCity fills both wheels, positions them at
 * the given province and city, then sizes them from the screen metrics.
 */
package com.brinedor.helpr.violation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinedor.helpr.R;
import com.brinedor.helpr.calendar.datepicker.ArrayWheelAdapter2;
import com.brinedor.helpr.calendar.datepicker.WheelView;

import java.util.ArrayList;

public class ViolationCitySelectView extends LinearLayout {
    private Button confirmButton;

    ArrayList<String> provinceNames;
    WheelView provinceWheel;
    ArrayList<ViolationRecord2> cityList;
    WheelView cityWheel;

    public interface CitySelectViewListener {
        public void onCitySelected(String provinceName, ViolationRecord2 city);
    }

    CitySelectViewListener listener;

    public void setListener(CitySelectViewListener listener) {
        this.listener = listener;
    }

    public ViolationCitySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both constructors run the same initViews, so the view works whether it is inflated from
        // XML or built in code.
        this.initViews();
    }

    public ViolationCitySelectView(Context context) {
        super(context);

        this.initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_violation_city_select, this, true);

        confirmButton = (Button) findViewById(R.id.surebutton);
        provinceWheel = (WheelView) findViewById(R.id.province);
        cityWheel = (WheelView) findViewById(R.id.city);

        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        provinceWheel.addChangingListener(new CityWheelListener(this));

        // These lists stay empty until setSelectedCity replaces them with cached data.
        this.provinceNames = new ArrayList<String>();
        this.cityList = new ArrayList<ViolationRecord2>();
    }

    public void setSelectedCity(String provinceName, ViolationRecord2 city) {
        // Uses the cached key list itself as the wheel's entries, so its order sets the order of
        // the wheel.
        this.provinceNames = ViolationCache.keys;
        this.provinceWheel.setAdapter(
                new ArrayWheelAdapter2(provinceNames), null);
        this.provinceWheel.setCyclic(false);

        // A province name that isn't found leaves the wheel at index 0.
        int selectProvince = 0;
        for (int i = 0; i < provinceNames.size(); ++i) {
            if (provinceName.equals(provinceNames.get(i))) {
                selectProvince = i;
                break;
            }
        }
        this.provinceWheel.setCurrentItem(selectProvince);

        // Cities are loaded for the passed province name, not the wheel's current item; the two
        // differ only when the name wasn't found.
        updateCities(provinceName, city);

        resizeWheels();
    }

    public void resizeWheels() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;

        // Text size comes from the screen height: a screen 1920 pixels high gives 1920 / 60 = 32,
        // so both wheels get text size 64.
        int wheelHeight = screenHeight / 60;

        provinceWheel.textSize = wheelHeight * 2;
        cityWheel.textSize = wheelHeight * 2;

        LayoutParams lp = (LayoutParams) provinceWheel.getLayoutParams();
        // Each wheel takes half the screen width plus one pixel; on a screen 1080 pixels wide that
        // is 541 each, 1082 together.
        lp.width = screenWidth / 2 + 1;
        provinceWheel.setLayoutParams(lp);

        LayoutParams lp2 = (LayoutParams)cityWheel.getLayoutParams();
        lp2.width = screenWidth / 2 + 1;
        cityWheel.setLayoutParams(lp2);
    }

    /**
     * Rebuilds the city wheel from the cached records of the given province, collecting their
     * names and selecting the entry whose name equals city's name.
     */
    final void updateCities(String provinceName, ViolationRecord2 city) {
        cityList = ViolationCache.cache.get(provinceName);
        ArrayList<String> cityNames = new ArrayList<String>();
        int selectCity = 0;
        for (int i = 0; i < cityList.size(); ++i) {
            cityNames.add(cityList.get(i).cityName);
            // There is no break here, so the last city whose name matches wins. A null or
            // unmatched city selects index 0.
            if (city != null) {
                if (cityList.get(i).cityName.equals(city.cityName)) {
                    selectCity = i;
                }
            }
        }
        // A new adapter replaces the previous one and the wheel is set to non-cyclic before the
        // matched index is selected.
        this.cityWheel.setAdapter(new ArrayWheelAdapter2(cityNames), null);
        this.cityWheel.setCyclic(false);
        this.cityWheel.setCurrentItem(selectCity);
    }
}
