/*
 * Handles the reply to a city current-weather request started by
 * WeatherDataManager.requestWeather. A 200 reply with a JSON object is cached in cityWeatherCache
 * under the city key and passed to the listener's onWeatherLoaded. Every other outcome, including
 * an exception thrown by the listener, calls onLocationWeatherError and removes the city's
 * timestamp. The failure overloads share the JSONObject variant.
 */
package com.brinedor.helpr.weather;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class WeatherHandler extends JsonHttpResponseHandler {
	final WeatherDataManager manager;
	private final String cityKey ;

    WeatherHandler(WeatherDataManager manager, String city) {
        this.manager = manager;
		cityKey = city;
    }
	
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject resultJson) {
    	// success starts as false, so any path that does not reach the cache store falls into the
    	// error block below.
    	boolean success = false;
    	if (statusCode == 200 && resultJson != null) {

			try {
				Log.v("WeatherDataManager", "WeatherDataManager requestWeather resultJson :" + resultJson);

				if (resultJson != null) {
					success = true;
					manager.cityWeatherCache.put(cityKey, resultJson);

					if (manager.listener != null) {
						manager.listener.onWeatherLoaded(resultJson);
					}

				}
			} catch (Exception e) {
				// If onWeatherLoaded throws, the reply is already cached, yet the listener is also
				// told of an error.
				success = false;
			}
		}
		if (!success) {
			if (manager.listener != null) {
				manager.listener.onLocationWeatherError();
			}
			// cityKey is the same bare city string that requestWeather used as its timestamp key.
			manager.requestTimestamps.remove(cityKey);
		}

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    	
    	if (manager.listener != null) {
		manager.listener.onLocationWeatherError();
		}
        manager.requestTimestamps.remove(cityKey);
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
