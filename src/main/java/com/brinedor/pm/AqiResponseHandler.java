/*
 * Handles the reply to an AQI request. It stores the first element of the response's result array
 * in the manager's aqiCache under the city and passes it to the listener. Any outcome that does
 * not parse removes the timestamp from requestTimes, so the next requestAqi for that city sends
 * again instead of waiting out the hour.
 */
package com.brinedor.pm;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class AqiResponseHandler extends JsonHttpResponseHandler{
	final PM25Manager manager;
	private final String city;
	private final String cacheKey;

	AqiResponseHandler(PM25Manager manager,String city, String cacheKey){
		super();
		this.manager = manager;
		this.city = city;
		this.cacheKey = cacheKey;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		boolean parseSuccess = false;
		if (statusCode==200&&response!=null){
			try {
				Log.v("PM25Manager", "PM25Manager requestAQI resultJson :" + response);
				JSONArray resultjson = response.getJSONArray("result");
				// A missing result key throws into the catch, and an empty array skips this block.
				// Both end in onEmpty, not onFailure.
				if (resultjson!=null && resultjson.length()>0){
					parseSuccess = true;
					JSONObject jsonAqi = resultjson.getJSONObject(0);
					manager.aqiCache.put(city,jsonAqi);
					if (manager.listener!=null){
						manager.listener.onAqiReceived(jsonAqi);
					}
				}
			}catch (Exception e){
				// 已拿到结果后出错仍按成功处理
			}
		}
		if (!parseSuccess){
            manager.requestTimes.remove(cacheKey);
            if (manager.listener!=null){
                manager.listener.onEmpty();
            }
        }
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		manager.requestTimes.remove(cacheKey);
		if (manager.listener!=null){
			manager.listener.onFailure();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		// The other failure shapes funnel into the JSONObject overload so the cleanup stays in one
		// place.
		onFailure(statusCode, headers, throwable, (JSONObject) null);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		onFailure(statusCode, headers, throwable, (JSONObject) null);
	}
}
