/*
 * Fills the manager's shared city-name-to-id map from the city list reply, and the lookups that
 * take a city name read their ids from it. It never calls the listener, and a failed request
 * leaves the map unchanged.
 */
package com.brinedor.helpr.movie;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.brinedor.json.JsonUtils;

class CityListHandler extends com.loopj.android.http.JsonHttpResponseHandler {
	final MovieManager  manager;
	
	CityListHandler(final MovieManager manager){
		this.manager =manager;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONObject json) { 
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		try {
			if (statusCode == 200 && json != null) {
				JSONArray result = json.getJSONArray("result");
				if (result != null && result.length() > 0) {
					for (int index = 0; index < result.length(); index++) {
						JSONObject object = result.getJSONObject(index);
						String cityId = JsonUtils.getString(object, "id");
						String cityName = JsonUtils.getString(object, "city_name");
						// The name is the key, so a repeated city name keeps only the last id; an
						// entry that fails to parse ends the loop, and the cities added before it
						// stay in the map.
						manager.cityIdMap.put(cityName, cityId);
					}
				}
			}
		} catch (Exception e) {

		}
	}

}
