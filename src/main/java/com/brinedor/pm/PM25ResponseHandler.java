/*
 * Handles the reply to a PM2.5 request. The first element of the result array is turned into
 * PM25Data, cached in pm25Cache under the city and passed to the listener. Every other outcome
 * removes the timestamp and reports onFailure: an empty or missing result, a null from fromJson,
 * or an HTTP failure.
 */
package com.brinedor.pm;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class PM25ResponseHandler extends JsonHttpResponseHandler{
	final PM25Manager manager;
	private final String city;
	private final String cacheKey;

	PM25ResponseHandler(PM25Manager manager,String city,String cacheKey){
		super();
		this.manager = manager;
		this.city = city;
		this.cacheKey = cacheKey;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		boolean parseSuccess;
		if (statusCode==200&&response!=null){
			JSONArray resultjson;
			try {
				resultjson = response.getJSONArray("result");
			}catch (Exception e){
				resultjson = null;
			}
			if (resultjson!=null && resultjson.length()>0){
				// parseSuccess becomes true only after the cache write, so a throw from
				// getJSONObject or fromJson counts as failure. A throw from the listener callback
				// lands in the same catch after that point, so it still counts as success.
				parseSuccess = false;
				try {
					JSONObject jsonPm25 = resultjson.getJSONObject(0);
					PM25Data pm25Data = PM25Data.fromJson(jsonPm25);
					if (pm25Data!=null){
						manager.pm25Cache.put(city,pm25Data);
						parseSuccess = true;
						if (manager.listener!=null){
							manager.listener.onPm25Received(pm25Data);
						}
					}
				}catch (Exception e){
					// 单条数据解析出错按请求失败处理
				}
			}else {
				parseSuccess = false;
			}
		}else {
			parseSuccess = false;
		}
		if (!parseSuccess){
			manager.requestTimes.remove(cacheKey);
			if (manager.listener!=null){
				manager.listener.onFailure();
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
		onFailure(statusCode, headers, throwable, (JSONObject) null);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		onFailure(statusCode, headers, throwable, (JSONObject) null);
	}
}
