/*
 * Handles a cinema search reply: it takes the result.data array, orders it nearest-first when
 * MovieManager can get a location, and reports it through onCinemasLoaded. Failures of every kind
 * reach that same callback as null, so the listener cannot tell search results from nearby results
 * by the callback alone.
 */
package com.brinedor.helpr.movie;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class CinemaSearchHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final MovieManager  manager;
    
    CinemaSearchHandler(final MovieManager manager){
        this.manager =manager;
    }

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
	
		JSONArray result = null;
		if (statusCode == 200 && json != null) {
			try {
				if (json.has("result")) {
					JSONObject obj = json.getJSONObject("result");
					if (obj.has("data")) {
						result = obj.getJSONArray("data");
					}
				}
			} catch (Exception e) {

			}
		}

		// sortByDistance returns null when there is no usable location or the sort throws; the
		// array is then kept in server order and not dropped.
		if (result != null && result.length() > 0) {
			JSONArray sorted = manager.sortByDistance(result);
			if (sorted != null) {
				result = sorted;
			}
		}
		if (manager.listener != null) {
			manager.listener.onCinemasLoaded(result);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONObject json) {
		if (manager.listener != null) {
		    manager.listener.onCinemasLoaded(null);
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
