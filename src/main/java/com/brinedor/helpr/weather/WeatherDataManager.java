/*
 * Holds process-wide weather data fetched over HTTP with AsyncHttpClient, plus static helpers that
 * turn forecast text into temperature strings and asset paths. Each request method records a
 * timestamp in requestTimestamps before sending, and the matching handler writes results into
 * locationWeather, cityWeatherCache or cityHourlyCache and calls the single registered
 * WeatherListener. Handlers remove the timestamp on most failures. requestWeatherByLocation and
 * requestHourlyWeather skip the call while their timestamp is younger than cacheDuration. release
 * clears the cached data and the timestamps.
 */
package com.brinedor.helpr.weather;

import android.net.Uri;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.loopj.android.http.AsyncHttpClient;
import com.helpr.application.HelprRequestCore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherDataManager {

    /**
     * Created lazily in getInstance; release sets it back to null, so the next getInstance builds
     * an empty manager.
     */
    private static WeatherDataManager instance =null;
	
	
    public interface WeatherListener {
    	public void onLocationWeatherError();
		void onWeatherLoaded(JSONObject weatherJson);
		void onHourlyWeatherLoaded(JSONArray hourlyWeatherJson);
	}

	private static final String TAG = WeatherDataManager.class.getSimpleName();
	private String baseUrl = "http://v.juhe.cn";
	/**
	 * One hour in milliseconds: 1 × 60 × 60 × 1000 = 3,600,000.
	 */
	private long cacheDuration = 1 * 60 * 60 * 1000;
	
	
	/**
	 * Only one listener is held at a time, and handlers read this field when the reply arrives, so
	 * replacing it also redirects replies that are still pending.
	 */
	WeatherListener listener;

	/**
	 * Request start times keyed by "requestWeatherByLocation", "hourly_<city>" or the bare city
	 * name; an entry younger than cacheDuration marks a request as in flight or recently done.
	 */
	Map<String, Long> requestTimestamps = new HashMap<String, Long>();
	
	JSONObject locationWeather = null;
	public Map<String, JSONObject> cityWeatherCache = new HashMap<String, JSONObject>();
	public Map<String, JSONArray> cityHourlyCache = new HashMap<String, JSONArray>();

	private WeatherDataManager() {
		
	}
	
	/**
	 * The outer null test skips the lock once the instance exists; the inner test stops two
	 * threads that both saw null from creating two instances.
	 */
	public static WeatherDataManager getInstance() {
		if (instance == null) {
			synchronized(WeatherDataManager.class) {
				if (instance == null) {
					instance = new WeatherDataManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Clears the maps and timestamps of the current instance, so callers still holding that
	 * reference see empty data, before dropping the reference.
	 */
	public static void release() {
		
		if (instance != null) {
			instance.clearAll();
			instance = null;
		}		
	}

	public void setListener(WeatherListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns whatever the last successful location reply stored, or null if there is none; the
	 * result is the same whether or not the timestamp is within cacheDuration.
	 */
	public JSONObject getLocationWeather() {
		Long timestamp = requestTimestamps.get("requestWeatherByLocation");
		if (timestamp != null && timestamp > 0
				&& System.currentTimeMillis() - timestamp < cacheDuration) {
			
			if (locationWeather != null)
			{
				return locationWeather;
			}
			return null;
		}
		
		return locationWeather;
	}
	
	public Map<String, JSONArray> getCityHourlyCache() {
		return cityHourlyCache;
	}
	
	/**
	 * 查询经纬度所在城市当前的天气
	 * @param longitude
	 * @param latitude
	 */
	public void requestWeatherByLocation(double longitude, double latitude) {
		// For a timestamp t and a current time of t + 1,800,000 ms, the difference is under
		// 3,600,000, so the call returns without a request; at t + 3,600,000 or later a new
		// request goes out.
		Long timestamp = requestTimestamps.get("requestWeatherByLocation");
		if (timestamp != null && timestamp > 0
				&& System.currentTimeMillis() - timestamp < cacheDuration) return;
		
		
		String apiKey = HelprRequestCore.getConfigValue("WEATHER_API_KEY");

		// Without a configured key nothing is sent and no timestamp is written, so the next call
		// tries again.
		if (apiKey != null)
		{
			String url = String.format("%s/weather/geo?&key=%s&lon=%s&lat=%s", baseUrl, apiKey, String.valueOf(longitude), String.valueOf(latitude));
			
			// The timestamp is written before sending, so a second call made while this request is
			// in flight is suppressed; LocationWeatherHandler removes it on failure.
			timestamp = System.currentTimeMillis();
			requestTimestamps.put("requestWeatherByLocation", timestamp);
			
			FlurryAgent.logEvent("requestWeatherByLocation");

			Log.e("infos", "start request weather data");
			AsyncHttpClient client = new AsyncHttpClient();
			// The reply arrives later on the handler; this method returns before any data is
			// stored.
			client.get(url, null,new LocationWeatherHandler(this));
		}

	}
	
	/**
	 * 请求每个城市的每个小时天气
	 */
	public boolean requestHourlyWeather(String city) {
		// Returns true only when a request was actually sent; it returns false for an empty city
		// or for one requested within the last cacheDuration.
		if (city == null || city.length() == 0) return false;
		
		// The prefix keeps this timestamp apart from requestWeather's, which uses the bare name:
		// "hourly_Paris" versus "Paris".
		String cacheKey = String.format("hourly_%s", city);
		
		Long timestamp = requestTimestamps.get(cacheKey);
		if (timestamp != null && timestamp > 0 &&
				System.currentTimeMillis() - timestamp < cacheDuration){
			return false;
		}
		
		String apiKey = HelprRequestCore.getConfigValue("WEATHER_API_KEY");

		// Uri.encode percent-encodes the city, so names with spaces or non-ASCII characters stay
		// valid in the query string.
		String url = String.format("%s/weather/forecast3h.php?cityname=%s&key=%s", baseUrl, Uri.encode(city), apiKey);
		
		timestamp = System.currentTimeMillis();
		requestTimestamps.put(cacheKey, timestamp);
		
		FlurryAgent.logEvent("requestHourlyWeather_city");

		AsyncHttpClient client = new AsyncHttpClient();
		client.get(url, null,new HourlyWeatherHandler(this, city, cacheKey));

		return true;
	}
	
	/**
	 * 请求该城市的天气
	 * @param city
	 */
	public void requestWeather(String city) {
		// Unlike the other request methods, this one checks no timestamp, so every call sends a
		// request; the timestamp is still written, and WeatherHandler removes it on failure.
		if (city == null || city.length() == 0) return;
		
		String cacheKey = String.format("%s", city);
			
			String apiKey = HelprRequestCore.getConfigValue("WEATHER_API_KEY");
			
			String url = String.format("%s/weather/index?cityname=%s&key=%s", baseUrl, Uri.encode(city), apiKey);
			
			Long timestamp = System.currentTimeMillis();
			requestTimestamps.put(cacheKey, timestamp);
			
			FlurryAgent.logEvent("requestWeather_city");
			
			AsyncHttpClient client = new AsyncHttpClient();
			client.get(url, null, new WeatherHandler(this, cacheKey));
	
	}
	
	/**
	 * 拆分解析
	 * @param str "28℃~29℃"
	 * @return
	 */
	public static String[] parseTemperatureRange(String str) {
		// The input must contain a "~". "28℃~29℃" splits into "28℃" and "29℃", each ℃ is removed
		// and ° is appended, giving {"28°", "29°"}. Without a "~" there is only one element, and
		// index 1 throws ArrayIndexOutOfBoundsException.
		String[] temps = str.split("~");;
		temps[0] = temps[0].replace("℃", "") + "°";
		temps[1] = temps[1].replace("℃", "") + "°";
		return temps;
	}
	
	/**
	 * 根据天气情况，拼接对应的视图路径
	 * @param str
	 * @return
	 */
	public static String weatherIconPath(String str) {
		String path = "";
		// The tests run in a fixed order and the first keyword found wins, so text containing both
		// the keyword checked for snow and the one for rain yields snow.png; with no match, path
		// stays empty and the result is "weather/.png".
		if (str.contains("雪")) {
			path = "snow";
		} else if (str.contains("雾")) {
			path = "fog";
		} else if (str.contains("霾")) {
			path = "hazy";
		}  else if (str.contains("雷")) {
			path = "tstorms";
		}  else if (str.contains("雨")) {
			path = "rain";
		}  else if (str.contains("云")) {
			path = "cloudy";
		}  else if (str.contains("阴")) {
			path = "mostlycloudy";
		}	else if (str.contains("晴")) {
			path = "clear";
		}	
		
		return String.format("weather/%s.png", path);
	}
	
	/**
	 * 根据不同的天气情况
	 * @param str
	 * @return
	 */
	public static String weatherBackgroundPath(String str) {
		// This uses the same first-match order as weatherIconPath but with a "bg_normal" default,
		// and it has no case for the keyword that maps to mostlycloudy there, so such text falls
		// through to the later tests or the default.
		String path = "bg_normal";
		if (str.contains("雪")) {
			path = "bg_snow";
		} else if (str.contains("雾")) {
			path = "bg_fog";
		} else if (str.contains("霾")) {
			path = "bg_haze";
		}  else if (str.contains("雷")) {
			path = "bg_thunderstorm";
		}  else if (str.contains("雨")) {
			path = "bg_rain";
		}  else if (str.contains("云")) {
			path = "bg_cloudy";
		}	else if (str.contains("晴")) {
			path = "bg_sunny";
		}
		
		return String.format("weather/bg/%s.jpg", path);
	}

	private void clearAll() {
		locationWeather = null;
		requestTimestamps.clear();
		cityWeatherCache.clear();
		cityHourlyCache.clear();
	}

}
