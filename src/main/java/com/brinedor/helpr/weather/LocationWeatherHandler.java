/*
 * Handles the reply to the location-based current-weather request from
 * WeatherDataManager.requestWeatherByLocation. A 200 reply with a JSON object replaces the
 * manager's locationWeather and is passed to the listener's onWeatherLoaded. Failures call
 * onLocationWeatherError and remove the fixed "requestWeatherByLocation" timestamp, so the next
 * location request is not held back by the one-hour window.
 */
package com.brinedor.helpr.weather;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class LocationWeatherHandler extends JsonHttpResponseHandler {
	final WeatherDataManager manager;


    LocationWeatherHandler(WeatherDataManager weatherDataManager) {
        manager = weatherDataManager;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject resultJson) {
    	// A non-200 status or a null body returns without clearing the timestamp, so further
    	// location requests stay suppressed until cacheDuration has passed.
    	if (statusCode != 200)
    		return;
		if(resultJson == null || resultJson == null){
			return;
		}
		JSONObject resultObject = resultJson;
		try {
			
			Log.v("WeatherDataManager", "WeatherDataManager requestWeatherByLocation resultJson :" + resultJson);
			if(resultObject != null)
			{
				manager.locationWeather = resultJson;

				if (manager.listener != null) {
					manager.listener.onWeatherLoaded(resultJson);
				}
			}
		} catch (Exception e) {
			// Only the logging or the listener's onWeatherLoaded can throw here, so
			// locationWeather may already have been replaced; clearing the timestamp allows an
			// immediate retry.
			manager.requestTimestamps.remove("requestWeatherByLocation");
		}

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    	if (manager.listener != null) {
			manager.listener.onLocationWeatherError();
		}
		manager.requestTimestamps.remove("requestWeatherByLocation");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
    	onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    	onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

}
