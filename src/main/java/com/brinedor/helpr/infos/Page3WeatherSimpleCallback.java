package com.brinedor.helpr.infos;

import android.view.View;

import com.brinedor.helpr.weather.WeatherManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Quieter listener: it never touches the loading view or the refresh button, and ignores errors.
 */
class Page3WeatherSimpleCallback implements WeatherManager.WeatherListener {
    Page3WeatherSimpleCallback(infosViewPage3 page3) {
        this.page3 = page3;
    }

    @Override
    public void onWeatherLoaded(JSONObject jsonobject) {
        // Binds the data before showWeather renders it.
        page3.bindWeather(jsonobject);
        page3.showWeather(jsonobject);
        page3.weatherContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLocationWeatherError() {
    }

    @Override
    public void onHourlyWeatherLoaded(JSONArray jsonarray) {
        page3.showHourlyWeather(jsonarray);
        page3.weatherContainer.setVisibility(View.VISIBLE);
    }

    private final infosViewPage3 page3;
}
