/*
 * Weather listener for page3 that also manages its loading indicator. Full weather is rendered
 * through updateWeather, then the temperature container and page content are shown and the spinner
 * is stopped and hidden. On error the temperature container is shown and the spinner hidden, but
 * pageContainer keeps its visibility. Hourly data goes to updateHourlyWeather and only stops the
 * spinner.
 */
package com.brinedor.helpr.infos;

import android.util.Log;
import android.view.View;

import com.brinedor.helpr.weather.WeatherDataManager;

import org.json.JSONArray;
import org.json.JSONObject;

class Page3WeatherCallback implements WeatherDataManager.WeatherListener {
    Page3WeatherCallback(infosViewPage3 page3) {
        this.page3 = page3;
    }

    @Override
    public void onWeatherLoaded(JSONObject weatherJson) {
        page3.updateWeather(weatherJson);
        Log.e("infos", "page3 weather update finished");
        page3.tempContainer.setVisibility(View.VISIBLE);
        page3.progressBar.stopLoading();
        page3.progressBar.setVisibility(View.INVISIBLE);
        page3.pageContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLocationWeatherError() {
        Log.e("infos", "page3 weather update failed");
        page3.tempContainer.setVisibility(View.VISIBLE);
        page3.progressBar.stopLoading();
        page3.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHourlyWeatherLoaded(JSONArray hourlyWeatherJson) {
        page3.updateHourlyWeather(hourlyWeatherJson);
        page3.progressBar.stopLoading();
        page3.progressBar.setVisibility(View.INVISIBLE);
    }

    final infosViewPage3 page3;
}
