package com.brinedor.helpr.violation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brinedor.helpr.R;

/**
 * The lookup form: plate number, city (province and city picker), car type, and the engine, class
 * (VIN) and registration numbers, each shown only when the chosen city needs it. Every change goes
 * to the ConditionViewListener, which checks it.
 */
public class ViolationConditionView extends LinearLayout {

    public interface ConditionViewListener {
        void onCarSelected(CarInfo car);

        void onRegistNoChanged(String registNo);

        void onPlateChanged(String plateNumber);

        void onEngineNoChanged(String engineNo);

        void onClassNoChanged(String classNo);

        void onCitySelected(ViolationRecord2 city);

        void onCarTypeClick();

        void onCitySelectRequested(String provinceName, ViolationRecord2 city);
    }

    ConditionViewListener listener;

    EditText plateInput;
    Button cityButton;
    Button carTypeButton;
    EditText engineInput;
    EditText classInput;
    EditText registInput;
    private View engineRow;
    private View classRow;
    private View registRow;

    String provinceName;
    ViolationRecord2 city;
    CarInfo carType;

    public ViolationConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_violation_condition, this, true);
        plateInput = (EditText) findViewById(R.id.violation_plate);
        cityButton = (Button) findViewById(R.id.violation_city);
        carTypeButton = (Button) findViewById(R.id.violation_car_type);
        engineInput = (EditText) findViewById(R.id.violation_engine);
        classInput = (EditText) findViewById(R.id.violation_class);
        registInput = (EditText) findViewById(R.id.violation_regist);
        engineRow = findViewById(R.id.violation_engine_row);
        classRow = findViewById(R.id.violation_class_row);
        registRow = findViewById(R.id.violation_regist_row);

        plateInput.addTextChangedListener(new ConditionTextWatcher(this, plateInput));
        engineInput.addTextChangedListener(new ConditionTextWatcher(this, engineInput));
        classInput.addTextChangedListener(new ConditionTextWatcher(this, classInput));
        registInput.addTextChangedListener(new ConditionTextWatcher(this, registInput));
        ConditionClickListener clickListener = new ConditionClickListener(this);
        cityButton.setOnClickListener(clickListener);
        carTypeButton.setOnClickListener(clickListener);
    }

    public void setListener(ConditionViewListener listener) {
        this.listener = listener;
    }

    /** The city list is loaded: the city can be picked. */
    public void refreshCities() {
        cityButton.setEnabled(!ViolationCache.keys.isEmpty());
    }

    /** With no city chosen yet, takes the first city of the first province. */
    public void selectDefaultCity() {
        if (city == null && !ViolationCache.keys.isEmpty()) {
            String first = ViolationCache.keys.get(0);
            if (!ViolationCache.cache.get(first).isEmpty()) {
                setCity(first, ViolationCache.cache.get(first).get(0));
            }
        }
    }

    /** The car types are loaded: the type can be picked. */
    public void refreshCarTypes() {
        carTypeButton.setEnabled(!ViolationCache.carTypes.isEmpty());
    }

    /** With no car type chosen yet, takes the first one. */
    public void selectDefaultCarType() {
        if (carType == null && !ViolationCache.carTypes.isEmpty()) {
            setCarType(ViolationCache.carTypes.get(0));
        }
    }

    /**
     * Shows the city and the number fields it needs, and has every number checked again against
     * its rules.
     */
    public void setCity(String provinceName, ViolationRecord2 city) {
        this.provinceName = provinceName;
        this.city = city;
        cityButton.setText(provinceName + " " + city.cityName);
        engineRow.setVisibility(city.engineRequired ? VISIBLE : GONE);
        classRow.setVisibility(city.classRequired ? VISIBLE : GONE);
        registRow.setVisibility(city.registRequired ? VISIBLE : GONE);
        engineInput.setHint(lengthHint(city.engineLength));
        classInput.setHint(lengthHint(city.classLength));
        registInput.setHint(lengthHint(city.registLength));
        if (listener != null) {
            listener.onCitySelected(city);
            listener.onEngineNoChanged(engineInput.getText().toString());
            listener.onClassNoChanged(classInput.getText().toString());
            listener.onRegistNoChanged(registInput.getText().toString());
        }
    }

    public void setCarType(CarInfo carType) {
        this.carType = carType;
        carTypeButton.setText(carType.getCarNumber());
        if (listener != null) {
            listener.onCarSelected(carType);
        }
    }

    private String lengthHint(int length) {
        return length == 0 ? getContext().getString(R.string.violation_length_all)
                : getContext().getString(R.string.violation_length_last, length);
    }
}
