/*
 * Receives the cinemas in a city that show a given movie, sorts them nearest-first when a location
 * is known, and delivers them through onMovieCinemasLoaded. All three failure overloads end in the
 * JSONObject one, which passes null, so the listener reads null as no data whatever the cause.
 */
package com.brinedor.helpr.movie;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class MovieCinemasHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final MovieManager  manager;
    
    MovieCinemasHandler(final MovieManager manager){
        this.manager =manager;
    }
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		JSONArray result = null;
		if (statusCode == 200 && json != null) {
			try {
				if (json.has("result")) {
					result = json.getJSONArray("result");
				}
			} catch (Exception e) {

			}
		}

		// An empty or absent array skips sorting, and a null from sortByDistance keeps the server
		// order.
		if (result != null && result.length() > 0) {
			JSONArray sorted = manager.sortByDistance(result);
			if (sorted != null) {
				result = sorted;
			}
		}
		if (manager.listener != null) {
			manager.listener.onMovieCinemasLoaded(result);
		}
	}

   

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONObject json) {
		if (manager.listener != null) {
		    manager.listener.onMovieCinemasLoaded(null);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray json) {
		onFailure(statusCode, headers, error, (JSONObject) null);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		onFailure(statusCode, headers, error, (JSONObject) null);
	}

}
