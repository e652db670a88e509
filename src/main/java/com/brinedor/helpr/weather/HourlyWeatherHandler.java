/*
 * Handles the reply to an hourly-forecast request started by
 * WeatherDataManager.requestHourlyWeather and writes the outcome into that manager's shared state.
 * On a 200 reply whose JSON holds a "result" array, the array is stored in cityHourlyCache and
 * handed to the manager's listener. A parse exception or a transport failure instead removes the
 * request timestamp stored under cacheKey and reports an error to the listener. All three failure
 * overloads go through the JSONObject one.
 */
package com.brinedor.helpr.weather;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class HourlyWeatherHandler extends JsonHttpResponseHandler {
	final WeatherDataManager manager;
	private final String cityKey ;
	private final String cacheKey ;

	HourlyWeatherHandler(WeatherDataManager weatherDataManager, String city, String cacheKey) {
        manager = weatherDataManager;
		cityKey = city;
    	this.cacheKey = cacheKey;
    }
	
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject resultJson) {
    	
		Log.v("WeatherDataManager", "WeatherDataManager requestHourlyWeather resultJson :" + resultJson);
		// A non-200 status or a null body returns without touching any state, so the timestamp
		// stays and further requests for this city are held back until cacheDuration has passed.
		if(statusCode != 200 || resultJson == null || resultJson == null){
			return;
		}
		JSONArray jsonArray;
		try {

			// getJSONArray throws JSONException when "result" is absent or is not an array, which
			// sends control to the catch block below.
			jsonArray = resultJson.getJSONArray("result");
			if(null != jsonArray)
			{
				// The cache is keyed by the plain city name, while the timestamp uses the
				// "hourly_"-prefixed cacheKey, so the two maps hold different keys for the same
				// city.
				manager.cityHourlyCache.put(cityKey, jsonArray);
				
				if (manager.listener != null) {
					manager.listener.onHourlyWeatherLoaded(jsonArray);
				}
			}
			else
			{
				manager.requestTimestamps.remove(cacheKey);
				if (manager.listener != null) {
					if(manager.listener != null)
					{
							manager.listener.onLocationWeatherError();
					}
				}
			}
			
		} catch (Exception e) {
			// Removing the timestamp lets requestHourlyWeather send a new request at once instead
			// of waiting out the hour.
			manager.requestTimestamps.remove(cacheKey);
			if (manager.listener != null) {
				if(manager.listener != null)
				{
						manager.listener.onLocationWeatherError();
				}
			}
		}

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    	
    	if (manager.listener != null) {
			manager.listener.onLocationWeatherError();
		}
		manager.requestTimestamps.remove(cacheKey);

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
    	// Array and text failures carry no usable JSON object, so both reuse the JSONObject
    	// overload with a null body and share its cleanup.
    	onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    	onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

}
