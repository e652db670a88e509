/*
 * Singleton that fetches PM2.5 and air-quality readings per city over HTTP and reports them to one
 * listener. Each request method checks and records a send time under a prefixed key, then starts
 * an async GET. Its handler fills pm25Cache or aqiCache and calls the listener, or removes the
 * time on failure so a retry is not held back. destroy clears all three maps and drops the
 * instance, so the next getInstance builds a fresh one.
 */
package com.brinedor.pm;

import android.net.Uri;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.loopj.android.http.AsyncHttpClient;
import com.brinedor.helpr.Utils.PreferenceUtils;
import com.brinedor.helpr.location.LocationManager2;
import com.helpr.application.HelprRequestCore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查询城市的 PM2.5 与空气质量指数，同一城市一小时内不重复请求。
 */
public class PM25Manager {
	private static final String TAG = "PM25Manager";
	private static final String BASE_URL = "http://web.juhe.cn:8080";

	private static PM25Manager instance = null;
	PM25Listener listener = null;
	/**
	 * One hour (3,600,000 ms), the window in which repeat requests are skipped.
	 */
	private long cacheDurationMs = 60 * 60 * 1000L;
	/**
	 * Keyed pm25_<city> or aqi_<city>, so the two kinds of request for one city throttle
	 * independently. It is package-private so the response handlers can remove entries.
	 */
	Map<String,Long> requestTimes = new HashMap<>();
	public Map<String,PM25Data> pm25Cache = new HashMap<>();
	public Map<String,JSONObject> aqiCache = new HashMap<>();

	public interface PM25Listener{
		void onPm25Received(PM25Data data);
		void onAqiReceived(JSONObject aqiData);
		void onFailure();
		void onEmpty();
	}

	public static PM25Manager getInstance() {
		if (instance == null) {
			synchronized (PM25Manager.class) {
				if (instance == null) {
					instance = new PM25Manager();
				}
			}
		}
		return instance;
	}

	public static void destroy() {
		if (instance!=null){
			instance.clearCache();
			instance = null;
		}

	}

	/**
	 * Falls back from the located city to the saved default, then to the last selected city.
	 * Returns an empty string when all three are empty.
	 */
	public String getCity(){
		String city = LocationManager2.getInstance().getLocation().city;

		//默认城市
		if (city==null||city.length()==0){
			city = PreferenceUtils.getString("PM25DefaultCity","");
		}

		//定位失败，用上次选择的城市
		if (city==null||city.length()==0){
			city = PreferenceUtils.getString("lastPM25SelectedCity","");
		}

		return city;
	}

	public void setListener(PM25Listener listener) {
		this.listener = listener;
	}

	public void requestPm25(final String city) {
		String cacheKey = String.format("pm25_%s", city);
		final Long lastSuccessRequestTime = requestTimes.get(cacheKey);
		Log.v(TAG, "PM25ManagerSystem.currentTimeMillis():" + System.currentTimeMillis());
		Log.v(TAG, "PM25ManagerlastSuccessRequestTime:" + lastSuccessRequestTime);
		// Suppose a request was sent at T. A call at T+30 min gives 1,800,000 < 3,600,000, so
		// nothing is sent and no listener call follows. The time is stored before the reply
		// arrives, so a call made while a request is in flight is skipped too.
		if (lastSuccessRequestTime != null && lastSuccessRequestTime > 0
				&& System.currentTimeMillis() - lastSuccessRequestTime < cacheDurationMs) {
		}else {
			String key = HelprRequestCore.getConfig("PM_API_KEY");
			// With no configured key, nothing is sent, no time is recorded and the listener hears
			// nothing.
			if (key != null){
				String api = String.format("%s/environment/air/pm?city=%s&key=%s", BASE_URL,Uri.encode(city),key);
				FlurryAgent.logEvent("requestPM25_City");

				Long newRequestTime = System.currentTimeMillis();
				requestTimes.put(cacheKey, newRequestTime);
				new AsyncHttpClient().get(api, null, new PM25ResponseHandler(this,city,cacheKey));
			}
		}
	}

	public void requestAqi(final String city){
		String cacheKey = String.format("aqi_%s", city);
		final Long lastSuccessRequestTime = requestTimes.get(cacheKey);
		if (lastSuccessRequestTime != null && lastSuccessRequestTime > 0
				&& System.currentTimeMillis() - lastSuccessRequestTime < cacheDurationMs) {
		}else {
			String key = HelprRequestCore.getConfig("PM_API_KEY");
			if (key != null){
				String api = String.format("%s/environment/air/cityair?city=%s&key=%s", BASE_URL,Uri.encode(city), key);
				FlurryAgent.logEvent("requestAQI_City");
				Long newRequestTime = System.currentTimeMillis();
				requestTimes.put(cacheKey,newRequestTime);
				Log.e("infos","start request pm25 data");
				new AsyncHttpClient().get(api, null, new AqiResponseHandler(this, city,cacheKey));
			}
		}
	}

	private void clearCache(){
		requestTimes.clear();
		pm25Cache.clear();
		aqiCache.clear();
	}
}
