/*
 * Handles the reply for weather at the current location: a 200 with a body is stored as the
 * manager's single location result and passed to the listener. A failure reports an error and
 * clears the fixed "requestWeatherByLocation" timestamp entry. Unlike the city callbacks, it keeps
 * no per-key cache.
 */
package com.brinedor.helpr.weather;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class WeatherLocationCallback extends JsonHttpResponseHandler {
    final WeatherDataManager manager;

    WeatherLocationCallback(WeatherDataManager dataManager) {
        super();
        this.manager = dataManager;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject resultJson) {
        if (statusCode == 200 && resultJson != null) {
            if (resultJson != null) {
                try {
                    Log.v("WeatherDataManager", "WeatherDataManager requestWeatherByLocation resultJson :" + resultJson);
                    if (resultJson != null) {
                        // Overwrites any earlier location result, so only the latest reply is
                        // kept.
                        manager.locationWeather = resultJson;
                        if (manager.listener != null) {
                            manager.listener.onWeatherLoaded(resultJson);
                        }
                    }
                } catch (Exception e) {
                    // An exception here, for example from the listener, clears the timestamp entry
                    // without calling onLocationWeatherError.
                    manager.requestTimestamps.remove("requestWeatherByLocation");
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (manager.listener != null) {
            manager.listener.onLocationWeatherError();
        }
        // A fixed key is used because there is one location request entry rather than one per
        // city.
        manager.requestTimestamps.remove("requestWeatherByLocation");
    }
}
