/*
 * Lists nearby or searched businesses and opens their details. onCreate wires the top bar, search
 * box, filter rows and list, then loads businesses around the current location with the default
 * category. loadBusinessesByLocation and searchBusinesses both build a signed query URL with
 * sorted keys and send an asynchronous GET whose handler receives the JSON. parseBusinesses turns
 * that JSON into BusinessInfo items, fills in missing distances from the device location, sorts
 * the items by distance and hands them to the adapter. The detailView field is shared with the
 * detail listeners; back press and pause both close its call menu.
 */
package com.brinedor.helpr.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.CoordinateConverter;
import com.brinedor.helpr.Utils.GeoPoint2;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.groupon.GroupListActivity;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.location.LocationManager2;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.brinedor.json.JsonUtils;
import com.helpr.application.HelprRequestCore;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * business main activity deal with actionbar and chooseview and body list view
 */
public class BusinessMainActivity extends FullscreenActivity {
    /**
     * Reused for every response: parseBusinesses clears and refills it, so the adapter is handed
     * the same object each time.
     */
    BusinessList businesses = new BusinessList();

	TopActiveBarView actionBar;
	BusinessSelectView selectView;
	BusinessClassAdapter adapter;
	EditText searchEdit;
	ListView listView;
	/**
	 * Checked for null before every use here; back press and pause treat a non-null value as an
	 * open detail.
	 */
	BusinessDetailView detailView;

	/**
	 * Current category text and deal filter (0 none, 1 deals, 2 coupons, 3 online reservation),
	 * read by the search box listener and passed to the query builders.
	 */
	String category;
	int categoryType;

	/**
	 * Ends with "appkey=" so buildSignedUrl can append the key directly, before the other
	 * parameters.
	 */
	private String apiUrl = "https://api.dianping.com/v1/business/find_businesses?appkey=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_main);
		
		
		ImageView imgBg = (ImageView)this.findViewById(R.id.img_bg);
		imgBg.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
		
		this.actionBar = (TopActiveBarView) findViewById(R.id.action_bar);
		selectView = (BusinessSelectView) findViewById(R.id.business_select);
		searchEdit = (EditText) findViewById(R.id.business_edittext);

		listView = (ListView) findViewById(R.id.business_list);

		actionBar.setListener(new BusinessMainActionListener(this));
		actionBar.setTiltleText(R.string.business_search);
		searchEdit.setOnEditorActionListener(new BusinessSearchEditorListener(this));

		adapter = new BusinessClassAdapter(this);
		// The footer is added before setAdapter, which older Android versions require. The list
		// starts out invisible.
		listView.addFooterView(new BusinessClassListFootView(this,null));// 添加空行
		listView.setAdapter(adapter);
		listView.setVisibility(View.INVISIBLE);

		listView.setOnItemClickListener(new BusinessItemClickListener(this));
		selectView.setListener(new BusinessSelectListenerImpl(this));

		// 默认按美食搜索
		this.category = "美食";
		// Type 0 adds no deal filter, so the first load is filtered by the default category only.
		this.categoryType = 0;

		// Runs the first query straight from onCreate, using whatever location the location
		// manager holds at that moment.
		loadBusinessesByLocation(LocationManager2.getInstance().getLocation().latitude,
				LocationManager2.getInstance().getLocation().longitude,
				category, categoryType);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this.getApplicationContext(),
				"YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this.getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the call menu when the screen pauses, so the dialog does not stay open over a
		// screen that is no longer in front.
		if (this.detailView != null) {
			this.detailView.dismissCallMenu();
		}
	}

	@Override
	public void onBackPressed() {
		// With a detail open, back closes the call menu and slides the detail out instead of
		// leaving the screen.
		if (this.detailView != null) {
			this.detailView.dismissCallMenu();
			dismissDetail();
		} else {
			this.finish();
		}
	}

	/**
	 * Builds a nearby query. The location is converted by CoordinateConverter before it is sent,
	 * results are capped at 40 on page 1, and a category is added only when it is non-empty.
	 */
	void loadBusinessesByLocation(double latitude, double longitude,
			String category, int dealType) {
		Map<String, String> reqStrings = new HashMap<String, String>();

		reqStrings.put("format", "json");

		GeoPoint2 wsg84Points = new GeoPoint2(latitude, longitude);
		GeoPoint2 points = CoordinateConverter.convert(wsg84Points);

		reqStrings.put("latitude", String.valueOf(points.latitude));
		reqStrings.put("longitude", String.valueOf(points.longitude));

		reqStrings.put("offset_type", "1");

		if (category.equals("") == false)
			reqStrings.put("category", category);

		reqStrings.put("limit", "40");
		reqStrings.put("page", "1");
		reqStrings.put("platform", "2");
		reqStrings.put("sort", "7");

		// Maps the deal type to one filter flag; 0 or any other value adds no flag.
		switch (dealType) {
		case 1:// 团购
			reqStrings.put("has_deal", "1");
			break;
		case 2:// 代金券
			reqStrings.put("has_coupon", "1");
			break;
		case 3:// 预定
			reqStrings.put("has_online_reservation", "1");
			break;
		}

		String url = this.buildSignedUrl(reqStrings, apiUrl);
		requestBusinessList(url);
	}

	/**
	 * Builds a city and keyword query. Unlike the nearby query, it sends no coordinates, page,
	 * offset type or sort, but the results come back through the same request and parse path.
	 */
	void searchBusinesses(String city, String keyword, int dealType,
			String category) {
		Map<String, String> reqStrings = new HashMap<String, String>();

		reqStrings.put("format", "json");
		reqStrings.put("city", city);
		reqStrings.put("keyword", keyword);

		reqStrings.put("limit", "40");

		if (category.equals("") == false)
			reqStrings.put("category", category);

		reqStrings.put("platform", "2");

		switch (dealType) {
		case 1:// 团购
			reqStrings.put("has_deal", "1");
			break;
		case 2:// 代金券
			reqStrings.put("has_coupon", "1");
			break;
		case 3:// 预定
			reqStrings.put("has_online_reservation", "1");
			break;
		}

		String url = this.buildSignedUrl(reqStrings, apiUrl);
		requestBusinessList(url);
	}

	/**
	 * Opens the group list for one business, passing the business-type tag, the business id and
	 * the city as extras, with a slide-in transition over a held screen.
	 */
	void openGroupList(String city, int businessId) {
		Intent intent = new Intent(BusinessMainActivity.this,
				GroupListActivity.class);

		int groupTagType = GroupListActivity.DEAL_TYPE_BUSINESS;
		intent.putExtra("GROUP_TAG_TYPE", groupTagType);

		intent.putExtra("GROUP_TAG_BUSINESSID",businessId);
		intent.putExtra("GROUP_TAG_CITYNAME", city);

		// start new activity
		BusinessMainActivity.this.startActivity(intent);
		BusinessMainActivity.this.overridePendingTransition(
				R.anim.push_right_in, R.anim.hold);

	}

	/**
	 * Signs the query. The keys are sorted, then the SHA-1 of the appkey, each key followed by its
	 * raw value, and the secret is hex-encoded and appended as sign. For {format: json, limit:
	 * 40}, the signed text is appkey + "formatjsonlimit40" + secret. The URL is then the base, the
	 * appkey, "&format=json&limit=40&sign=" and 40 lowercase hex characters.
	 */
	private String buildSignedUrl(Map<String, String> reqStrings,
			String baseUrl) {
		String[] keys = reqStrings.keySet().toArray(new String[0]);
		// Sorting makes the signed text independent of HashMap iteration order.
		Arrays.sort(keys);

		String appkey = HelprRequestCore.getConfigValue("dianping_appkey");
		String secret = HelprRequestCore.getConfigValue("dianping_secret");

		if (appkey == null || secret == null)
			return "";

		StringBuilder url = new StringBuilder();
		StringBuilder wholeString = new StringBuilder();

		url.append(baseUrl).append(appkey);
		wholeString.append(appkey);

		for (String key : keys) {
			wholeString.append(key).append(reqStrings.get(key));
			// Only the URL copy of each value is percent-encoded; the signed text uses the raw
			// value.
			url.append("&").append(key).append("=").append(encodeValue(String.valueOf(reqStrings.get(key))));
		}

		String source = wholeString.append(secret).toString();
		String sign = new String(Hex.encodeHex(DigestUtils.sha1(source)));

		url.append("&").append("sign").append("=").append(sign);

		return url.toString();
	}

	private static String encodeValue(String value) {
		try {
			// Every Java platform must support UTF-8, so the fallback that returns the raw value
			// is not expected to run.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * Shows the progress indicator, logs an analytics event and starts an asynchronous GET. The
	 * response handler is given a reference to this activity.
	 */
	private void requestBusinessList(String url) {
		// start progress ui
		this.actionBar.setProgressVisiable(View.VISIBLE);
		FlurryAgent.logEvent("RequestBussinessListData");

		com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
		BusinessResponseHandler handler = new BusinessResponseHandler(this);
		client.get(this, url, handler);
	}

	/**
	 * Does nothing when the JSON has no businesses array and leaves the current list in place;
	 * otherwise it replaces the list. A business whose fields throw JSONException is skipped, and
	 * the rest are still parsed.
	 */
	void parseBusinesses(JSONObject json) {
		JSONArray jsBusinesses = JsonUtils.getJSONArray(json, "businesses");

		if (jsBusinesses != null) {
			businesses.clear();

			for (int i = 0; i < jsBusinesses.length(); i++) {
				try {
					JSONObject jsObject = jsBusinesses.getJSONObject(i);
					BusinessInfo item = new BusinessInfo();
					item.address = JsonUtils.getString(jsObject, "address");
					item.avgPrice = JsonUtils.getString(jsObject, "avg_price");
					item.rating = JsonUtils.getFloat(jsObject, "avg_rating");
					item.businessId = JsonUtils
							.getInt(jsObject, "business_id");
					item.businessUrl = JsonUtils.getString(jsObject,
							"business_url");

					JSONArray categoryArray = JsonUtils
							.getJSONArray(jsObject, "categories");
					String categories = "";
					// Categories are joined with "/" while both the text so far and the next entry
					// are non-empty; otherwise the entry replaces the text. For example, [A, B]
					// gives "A/B".
					if (categoryArray != null) {
						for (int j = 0; j < categoryArray.length(); j++) {
							if (categories.equals("") == false && categoryArray.getString(j).equals("") == false)
								categories += ("/" + categoryArray.getString(j));
							else
								categories = categoryArray.getString(j);
						}
						item.category = categories;
					}
					item.category = categories;
					item.city = JsonUtils.getString(jsObject, "city");
					item.couponUrl = JsonUtils.getString(jsObject,"coupon_url");
					item.dealCount = JsonUtils.getInt(jsObject, "deal_count");

					JSONArray dealArray = JsonUtils.getJSONArray(jsObject,"deals");
					// Each deal keeps its id, description and url; the detail view shows the first
					// deal's description.
					if (dealArray != null) {
						for (int j = 0; j < dealArray.length(); j++) {
							JSONObject deal = dealArray.getJSONObject(j);
							if (deal != null) {
								HashMap<String, String> info = new HashMap<String, String>();
								info.put("id", JsonUtils.getString(deal, "id"));
								info.put("description", JsonUtils.getString(deal,"description"));
								info.put("url",JsonUtils.getString(deal, "url"));
								item.deals.add(info);
							}
						}
					}
					item.environment = JsonUtils.getFloat(jsObject, "decoration_score");
					item.latitude = JsonUtils.getDouble(jsObject, "latitude");
					item.longitude = JsonUtils
							.getDouble(jsObject, "longitude");


					item.distance = JsonUtils.getInt(jsObject, "distance");
					// A distance of -1 makes the code compute one from the device location, but
					// only when the business has non-zero coordinates.
					if (item.distance == -1) {
						if (item.latitude != 0 || item.longitude != 0) {
							float d = this.distanceMeters(LocationManager2.getInstance().getLocation().latitude,
									LocationManager2.getInstance().getLocation().longitude,
									item.latitude, item.longitude);
							// Under 1000 m no kilometre value is set. Otherwise the value is
							// rounded half-up to one decimal: d = 2345 gives 2.345 and then 2.3,
							// while distance itself keeps 2345.
							if (d < 1000)
								;
							else {
								BigDecimal rounded = new BigDecimal(d / 1000);
								rounded = rounded.setScale(1,
										BigDecimal.ROUND_HALF_UP);
								item.distanceKm = rounded.floatValue();
							}
							item.distance = (int) d;
						}
					}

					item.hasCoupon = JsonUtils.getInt(jsObject,
							"has_coupon") == 1;
					item.hasDeal = JsonUtils.getInt(jsObject, "has_deal") == 1;
					item.hasOnlineReservation = JsonUtils.getInt(jsObject,
							"has_online_reservation") == 1;
					item.name = JsonUtils.getString(jsObject, "name");

					//branch_name
					String branchName = JsonUtils.getString(jsObject,"branch_name");
					// A branch is appended in parentheses; for example, name "Tea House" with
					// branch "East" gives "Tea House(East)".
					if (!branchName.equals("")) {
						item.name = item.name+"("+branchName+")";
					}
					
					item.couponDescription = JsonUtils.getString(jsObject,"coupon_description");
					item.onlineReservationUrl = JsonUtils.getString(jsObject,"online_reservation_url");
					item.imageUrl = JsonUtils.getString(jsObject, "photo_url");
					item.taste = JsonUtils.getFloat(jsObject, "product_score");
					item.commentCount = JsonUtils.getInt(jsObject, "review_count");
					item.sPhotoUrl = JsonUtils.getString(jsObject, "s_photo_url");
					item.service = JsonUtils.getFloat(jsObject, "service_score");
					item.telephone = JsonUtils.getString(jsObject, "telephone");
					item.branchNameId = JsonUtils.getInt(jsObject,"branch_name");
					
					this.businesses.add(item);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// The list is sorted nearest first before the adapter receives it, and then the list
			// scrolls back to the top.
			this.businesses.sort();
			this.adapter.setItems(this.businesses);
			this.listView.smoothScrollToPosition(0);
		}

	}

	/**
	 * Starts the slide-right exit animation on the detail and gives the animation listener the
	 * content root; detailView is not cleared here.
	 */
	final void dismissDetail() {
		if (this.detailView != null) {
			ViewGroup decor = (ViewGroup) findViewById(android.R.id.content);
			Animation exitAni = AnimationUtils.loadAnimation(this,
					R.anim.fragment_slide_right_exit);
			exitAni.setAnimationListener(new ExitAnimationListener(this, decor));
			this.detailView.startAnimation(exitAni);
		}
	}

	/**
	 * Great-circle distance by the spherical law of cosines with an Earth radius of 6371 km,
	 * returned in metres. The inputs are in degrees and are converted to radians first.
	 */
	public float distanceMeters(double lat1, double lng1, double lat2,
			double lng2) {
		double phi1 = lat1 * (Math.PI / 180);
		double phi2 = lat2 * (Math.PI / 180);
		double lam1 = lng1 * (Math.PI / 180);
		double lam2 = lng2 * (Math.PI / 180);

		return (float) (6371.0 * Math.acos(Math.sin(phi1) * Math.sin(phi2)
				+ Math.cos(phi1) * Math.cos(phi2) * Math.cos(lam2 - lam1))) * 1000;
	}
}
