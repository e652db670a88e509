/*
 * Turns the HTTP reply to a deals-by-business request into one call to the client's callback. A
 * successful reply yields the "deals" array, and every failure path yields null. The callback is
 * always invoked if one is set, so the screen can clear its progress state either way.
 */
package com.brinedor.helpr.groupon;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class BusinessDealsHandler extends JsonHttpResponseHandler {
	final DealApiClient client;
	
	BusinessDealsHandler(DealApiClient client) {
		this.client = client;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// Stays null when the status is not 200, the body is missing, it has no "deals" key, or
		// reading the array throws.
		JSONArray deals = null;
		
		if(statusCode==200 && response!=null) {
			try {
				if(response.has("deals")) { 
					deals = response.getJSONArray("deals"); 
				}
			} catch(Exception e) {}
		}
		
		if(client.callback!=null) {
			client.callback.onDealsLoaded(deals);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject response) {
		
		if(client.callback!=null) {
			client.callback.onDealsLoaded(null);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		// Each failure overload delegates to the JSONObject variant, so every failure reaches the
		// callback as null.
		onFailure(statusCode, headers, throwable, (JSONObject) null);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONArray response) {
		onFailure(statusCode, headers, throwable, (JSONObject) null);
	}
}
