package com.brinedor.helpr.infos;

import android.util.Log;
import android.view.View;

import com.brinedor.helpr.weather.WeatherManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listener for a user-started refresh. Every outcome stops the loading view and shows the refresh
 * button again, except hourly data, which leaves the button alone.
 */
class Page3WeatherCallback implements WeatherManager.WeatherListener {
    Page3WeatherCallback(infosViewPage3 page3) {
        this.page3 = page3;
    }

    @Override
    public void onWeatherLoaded(JSONObject jsonobject) {
        page3.showWeather(jsonobject);
        Log.e("infos", "page3 weather update finished");
        page3.refreshButton.setVisibility(View.VISIBLE);
        page3.loadingView.stopAnimating();
        page3.loadingView.setVisibility(View.INVISIBLE);
        page3.weatherContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLocationWeatherError() {
        Log.e("infos", "page3 weather update failed");
        page3.refreshButton.setVisibility(View.VISIBLE);
        page3.loadingView.stopAnimating();
        page3.loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHourlyWeatherLoaded(JSONArray jsonarray) {
        page3.showHourlyWeather(jsonarray);
        page3.loadingView.stopAnimating();
        page3.loadingView.setVisibility(View.INVISIBLE);
    }

    final infosViewPage3 page3;
}
