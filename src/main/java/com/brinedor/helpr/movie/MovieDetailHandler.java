/*
 * Takes the single movie object under "result" and passes it to the listener's
 * onMovieDetailLoaded. Of the handlers shown, it is the only one that delivers a JSONObject and
 * not an array. Network failures, other status codes and parse errors all reach the listener as
 * null.
 */
package com.brinedor.helpr.movie;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class MovieDetailHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final MovieManager  manager;
    
    MovieDetailHandler(final MovieManager manager){
        this.manager =manager;
    }
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
	 
		JSONObject result = null;
		if (statusCode == 200 && json != null) {
			try {
				if (json.has("result")) {
					// getJSONObject throws if "result" holds an array or a string, and the catch
					// turns that into a null delivery.
					result = json.getJSONObject("result");
				}
			} catch (Exception e) {

			}
		}
		if (manager.listener != null) {
		    manager.listener.onMovieDetailLoaded(result);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONObject json) {
		if (manager.listener != null) {
		    manager.listener.onMovieDetailLoaded(null);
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
