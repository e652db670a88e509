/*
 * Lighter weather listener for page3 that leaves the spinner and temperature container alone. Both
 * success paths render their data and then show pageContainer. Errors are ignored, so the page
 * keeps whatever it showed before.
 */
package com.brinedor.helpr.infos;

import android.view.View;

import com.brinedor.helpr.weather.WeatherDataManager;

import org.json.JSONArray;
import org.json.JSONObject;

class Page3WeatherSimpleCallback implements WeatherDataManager.WeatherListener {
    Page3WeatherSimpleCallback(infosViewPage3 page3) {
        this.page3 = page3;
    }

    @Override
    public void onWeatherLoaded(JSONObject weatherJson) {
        // Binds the weather state before updateWeather renders the rest.
        page3.updateTodayWeather(weatherJson);
        page3.updateWeather(weatherJson);
        page3.pageContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLocationWeatherError() {
    }

    @Override
    public void onHourlyWeatherLoaded(JSONArray hourlyWeatherJson) {
        page3.updateHourlyWeather(hourlyWeatherJson);
        page3.pageContainer.setVisibility(View.VISIBLE);
    }

    private final infosViewPage3 page3;
}
