/*
 * Handles the JSON reply for one city's weather request. On a 200 with a body, it stores the
 * result in the manager's city cache under its key and passes it to the listener. On any other
 * outcome, it reports an error to the listener and removes the key from the manager's request
 * timestamps.
 */
package com.brinedor.helpr.weather;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class CityWeatherCallback extends JsonHttpResponseHandler {
    /**
     * Key under which a successful result is cached and whose request timestamp is removed on
     * error.
     */
    private final String cacheKey;
    final WeatherDataManager manager;

    CityWeatherCallback(WeatherDataManager dataManager, String key) {
        super();
        this.manager = dataManager;
        this.cacheKey = key;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject resultJson) {
        // Starts as an error, so any path that does not reach the cache put, such as a non-200
        // status or a null body, ends in the error branch below.
        boolean hasError = true;

        if (statusCode == 200 && resultJson != null) {
            if (resultJson != null) {
                try {
                    Log.v("WeatherDataManager", "WeatherDataManager requestWeather resultJson :" + resultJson);
                    if (resultJson != null) {
                        hasError = false;
                        this.manager.cityWeatherCache.put(this.cacheKey, resultJson);
                        if (this.manager.listener != null) {
                            this.manager.listener.onWeatherLoaded(resultJson);
                        }
                    }
                } catch (Exception e) {
                    // If the listener's onWeatherLoaded throws, the result stays cached but the
                    // error callback also runs.
                    hasError = true;
                }
            }
        }

        if (hasError) {
            if (this.manager.listener != null) {
                this.manager.listener.onLocationWeatherError();
            }
            this.manager.requestTimestamps.remove(this.cacheKey);
        }
    }

    /**
     * Network or HTTP failure gets the same error report and timestamp removal as the error branch
     * of onSuccess.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (this.manager.listener != null) {
            this.manager.listener.onLocationWeatherError();
        }
        this.manager.requestTimestamps.remove(this.cacheKey);
    }
}
