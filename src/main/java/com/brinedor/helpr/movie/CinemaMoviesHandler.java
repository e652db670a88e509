/*
 * Parses a cinema's schedule reply, where the list sits at result.lists, and passes that array to
 * the manager's listener through onCinemaMoviesLoaded. The array and string failure overloads
 * delegate to the JSONObject one, so every kind of failure reaches the listener as null.
 */
package com.brinedor.helpr.movie;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class CinemaMoviesHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final MovieManager  manager;
    
    CinemaMoviesHandler(final MovieManager manager){
        this.manager =manager;
    }
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		 
		JSONArray result = null;
		if (statusCode == 200 && json != null) {
			try {
				if (json.has("result")) {
					// If "result" is not an object, getJSONObject throws and the catch leaves
					// result null; a missing "lists" key also gives null, and null is still
					// delivered to the listener.
					JSONObject obj = json.getJSONObject("result");
					if (obj.has("lists")) {
						result = obj.getJSONArray("lists");
					}
				}
			} catch (Exception e) {

			}
		}
		if (manager.listener != null) {
		    manager.listener.onCinemaMoviesLoaded(result);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONObject json) {
		if (manager.listener != null) {
		    manager.listener.onCinemaMoviesLoaded(null);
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
