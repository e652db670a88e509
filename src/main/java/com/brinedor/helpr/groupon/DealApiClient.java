/*
 * Builds signed GET requests for three deal and business endpoints and sends them asynchronously.
 * Each request method assembles a parameter map and signs it with signUrl, which reads the app key
 * and secret from HelprRequestCore config. It then attaches a handler that passes the parsed
 * "deals" array, or null, to the shared callback. The callback must be set before a request
 * finishes, or the result is dropped.
 */
package com.brinedor.helpr.groupon;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import com.helpr.application.HelprRequestCore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class DealApiClient {

	private static final String FIND_DEALS_URL 					 =	"http://api.dianping.com/v1/deal/find_deals?appkey=";
	private static final String DEALS_BY_BUSINESS_URL    =  "http://api.dianping.com/v1/deal/get_deals_by_business_id?appkey=";
	private static final String BUSINESS_SEARCH_URL      = "http://api.dianping.com/v1/business/find_businesses?appkey=";
	
	public interface DealsCallback {
		public void onDealsLoadedWithParams(JSONArray jsonArray, Map<String, String> params);
		public void onDealsLoaded(JSONArray jsonArray);
	}
	
	/**
	 * Read by the response handlers when a reply arrives, so they see whatever callback is set at
	 * that moment.
	 */
	DealsCallback callback;
	
	public void setCallback(DealsCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * Sends the keyword and nearby searches to the find-deals endpoint, using a fresh async client
	 * per call.
	 */
	public void requestDeals(Map<String, String> params) {
		
		String url = signUrl(FIND_DEALS_URL, params);
		
		
		com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.AsyncHttpClient();
		httpClient.get(url, null, new FindDealsHandler(this));
	}
	
	/**
	 * The business id is always sent, and the city only when it is non-empty.
	 */
	public void requestDealsByBusiness(int businessId, String city) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("format", "json");
		params.put("business_id", String.format("%d", businessId));
		if(city!=null && city.length()>0) params.put("city", String.format("%s", city));
		
		String url = signUrl(DEALS_BY_BUSINESS_URL, params);
		
		com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.AsyncHttpClient();
		httpClient.get(url, null, new BusinessDealsHandler(this));
	}


	public void requestDealsByKeyword(String keyword, String city , String categoryName) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("format", "json");
		if(keyword!=null && keyword.length()>0) params.put("keyword", String.format("%s", keyword));
		if(city!=null && city.length()>0) params.put("city", String.format("%s", city));
		// Caps each search at 40 results.
		params.put("limit","40");
		if(categoryName!=null && categoryName.length()>0) params.put("category", String.format("%s", categoryName));

		
		requestDeals(params);

	}

	/**
	 * Radius is passed through unchanged; GroupListActivity calls this with 5000.
	 */
	public void requestNearbyDeals(double latitude, double longitude, String city,  String categoryName,int radius) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("format", "json");
		params.put("latitude", String.valueOf(latitude));
		params.put("longitude", String.valueOf(longitude));
		params.put("radius", String.valueOf(radius));
		if(city!=null && city.length()>0) params.put("city", String.valueOf(city));
		params.put("limit","40");
		if(categoryName!=null && categoryName.length()>0) params.put("category", String.format("%s", categoryName));

		requestDeals(params);
	}
	
	// Appends the appkey and the sorted parameters to the URL, then a sign
	// hashed from appkey, sorted key/value pairs and secret.
	private String signUrl(String url, Map<String, String> params) {
		String urlString = url;
		String appkey = HelprRequestCore.getConfigValue("dianping_appkey");
		String appsecr = HelprRequestCore.getConfigValue("dianping_secret");
		// If either config value is missing, the URL is an empty string and no sign is built.
		if(appkey==null || appsecr==null) return "";
		
		String[] keys = params.keySet().toArray(new String[0]);
		// Keys are sorted so that the URL and the signed string list the parameters in the same
		// order.
		Arrays.sort(keys);
		
		StringBuilder sb = null;
		StringBuilder sig = null;
		
		sig = new StringBuilder();
		sb = new StringBuilder();
		sb.append(urlString).append(appkey);
		
		sig.append(appkey);
		for (String key : keys) {
			// The signed string uses raw values while the URL uses encoded ones. For {format=json,
			// business_id=5}, sig becomes appkey + "business_id5formatjson" + secret, and the URL
			// gains "&business_id=5&format=json".
			sig.append(key).append(params.get(key));
			sb.append("&").append(key).append("=").append(encodeValue(params.get(key)));
		}
		sig.append(appsecr);

		// SHA-1 of the concatenated string, written as 40 lowercase hex characters and appended as
		// "sign".
		String signature = new String(Hex.encodeHex(DigestUtils.sha1((sig.toString()))));

		sb.append("&").append("sign").append("=").append(signature);
		return sb.toString();
	}

	private static String encodeValue(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported on the JVM, so this fallback does not run in practice.
			return value;
		}
	}
}
