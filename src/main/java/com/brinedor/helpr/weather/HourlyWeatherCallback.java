/*
 * Handles the reply for a city's hourly forecast: on a 200 with a body, it takes the "result"
 * array, caches it under the city name and hands it to the listener. Parse problems and failures
 * report an error to the listener and remove the request timestamp entry. Two keys are involved:
 * the array is cached by city, while the timestamp entry uses the separate cache key.
 */
package com.brinedor.helpr.weather;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class HourlyWeatherCallback extends JsonHttpResponseHandler {
    /**
     * City name used as the key in the hourly cache.
     */
    private final String city;
    /**
     * Key of the request timestamp entry that is removed on any error.
     */
    private final String cacheKey;
    final WeatherDataManager manager;

    HourlyWeatherCallback(WeatherDataManager dataManager, String city, String cacheKey) {
        super();
        this.manager = dataManager;
        this.city = city;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject resultJson) {
        // Logged before the status check, so every reply that reaches onSuccess is visible,
        // including non-200 ones.
        Log.v("WeatherDataManager", "WeatherDataManager requestHourlyWeather resultJson :" + resultJson);

        // A reply that is not 200 or has no body falls through with no listener call and no
        // timestamp removal.
        if (statusCode == 200 && resultJson != null) {
            if (resultJson != null) {
                try {
                    final JSONArray result;
                    // getJSONArray throws when "result" is missing or not an array, so that case
                    // reaches the catch below rather than the else branch.
                    if((result = resultJson.getJSONArray("result"))!=null){
                        this.manager.cityHourlyCache.put(this.city, result);
                        if (this.manager.listener != null)
                            this.manager.listener.onHourlyWeatherLoaded(result);
                    } else {
                        this.manager.requestTimestamps.remove(this.cacheKey);
                        if (this.manager.listener != null && this.manager.listener != null) {
                            this.manager.listener.onLocationWeatherError();
                        }

                    }
                } catch (Exception e) {
                    this.manager.requestTimestamps.remove(this.cacheKey);
                    if (this.manager.listener != null && this.manager.listener != null) {
                        this.manager.listener.onLocationWeatherError();
                    }
                }
            }
        }
    }

    /**
     * Network or HTTP failure: the error is reported first, then the timestamp entry is removed.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (this.manager.listener != null)
            this.manager.listener.onLocationWeatherError();
        this.manager.requestTimestamps.remove(this.cacheKey);
    }
}
