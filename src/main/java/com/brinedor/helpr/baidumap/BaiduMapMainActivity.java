/*
 * Shows a destination on a Baidu map and lets the user plan a route to it and step through that
 * route. onCreate reads the destination from the intent extras that start() writes and places a
 * marker on it. searchRoute stacks a BaiduMapSearchRouteView over the content, and showDetailRoute
 * stacks a BaiduMapDetailRouteView above that. showDrivingRoute and showTransitRoute draw the
 * chosen route, move a single marker to one step and write that step's text into detailText.
 * onBackPressed removes these layers one press at a time before it finishes the activity.
 */
package com.brinedor.helpr.baidumap;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.brinedor.helpr.R;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.location.LocationManager2;

public class BaiduMapMainActivity extends FullscreenActivity
{
	public static String LONGITUDE_KEY = "lontitude_baidumap";
	public static String LATITUDE_KEY = "latitude_baidumap";
	public static String END_NAME_KEY = "endname_baidumap";
	public static String ADDRESS_KEY = "address_baidumap";

	ImageView backButton;
	MapView mapView;
	Button driveButton;
	Button transitButton;
	Button walkButton;
	TextView storeNameText;
	TextView storeAddressText;
	BaiduMapSearchRouteView searchView;
	BaiduMapDetailRouteView detailView;

	private Button detailPrevButton;
	private Button detailNextButton;
	TextView detailText;

	private MapController mapController = null;

	private ItemizedOverlay itemOverlay = null;

	private Button markerButton = null;

	/**
	 * Destination in degrees. onCreate scales both by 1,000,000 before passing them to
	 * showLocation, which expects microdegrees.
	 */
	double latitude = 0.0;
	double longitude = 0.0;
	MKSearch search = null;
	TransitOverlay transitOverlay = null;
	RouteOverlay routeOverlay = null;
	boolean routeReady = false;
	int pendingIndex = -1;
	private String endName = "";
	private String address = "";
	LinearLayout routeSelectLayout;
	LinearLayout detailItemLayout;


	/**
	 * Takes latitude before longitude and stores each under its own key, so onCreate reads them
	 * back by key and not by order.
	 */
	public static void start(Context context, String endName, double latitude, double longtitude, String address )
	{
		Intent i = new Intent(context, BaiduMapMainActivity.class);
		i.putExtra(LONGITUDE_KEY, longtitude);
		i.putExtra(LATITUDE_KEY, latitude);
		i.putExtra(END_NAME_KEY, endName);
		i.putExtra(ADDRESS_KEY, address);

		context.startActivity(i);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_baidu_map_main);

		mapView = (MapView) findViewById(R.id.bmapView);
		backButton = (ImageView) findViewById(R.id.map_button_back);
		driveButton = (Button) findViewById(R.id.map_button_drive);
		transitButton = (Button) findViewById(R.id.map_button_triant);
		walkButton = (Button) findViewById(R.id.map_button_walk);
		storeNameText = (TextView) findViewById(R.id.map_sotre_name);
		storeAddressText = (TextView) findViewById(R.id.map_sotre_address);

		routeSelectLayout = (LinearLayout) findViewById(R.id.route_select);
		detailItemLayout = (LinearLayout) findViewById(R.id.detail_item);

		mapController = mapView.getController();
		mapController.enableClick(true);
		mapController.setZoom(14f);
		mapView.setBuiltInZoomControls(true);
		// A missing extra falls back to the current location from LocationManager2. That fallback
		// is evaluated even when the extra is present, because Java evaluates arguments before the
		// call.
		latitude = getIntent().getDoubleExtra(LATITUDE_KEY, LocationManager2.getInstance().getLocation().latitude);
		longitude = getIntent().getDoubleExtra(LONGITUDE_KEY, LocationManager2.getInstance().getLocation().longitude);
		endName = getIntent().getStringExtra(END_NAME_KEY);
		address = getIntent().getStringExtra(ADDRESS_KEY);
		storeNameText.setText(endName);
		storeAddressText.setText(address);
		// Example: latitude 39.915 becomes 39915000.0, which showLocation truncates to an int for
		// GeoPoint.
		showLocation(latitude * 1000000l, longitude * 1000000l);
		backButton.setOnClickListener(new BackClickListener(this));
		driveButton.setOnClickListener(new DrivingRouteClickListener(this));
		transitButton.setOnClickListener(new TransitRouteClickListener(this));
		walkButton.setOnClickListener(new WalkingRouteClickListener(this));
		detailPrevButton = (Button) findViewById(R.id.detail_pre);
		detailNextButton = (Button) findViewById(R.id.detail_after);
		detailText = (TextView) findViewById(R.id.detail_txt);
		detailPrevButton.setOnClickListener(new PrevStepClickListener(this));
		detailNextButton.setOnClickListener(new NextStepClickListener(this));
	}

	/**
	 * Each press undoes one layer. A detail view that exists but is GONE is shown again, along
	 * with the search view and the route buttons, and the step bar is hidden. A visible detail
	 * view is removed instead. Failing that, an existing search view is removed, and with neither
	 * view open the activity finishes.
	 */
	@Override
	public void onBackPressed()
	{
		ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
		if(detailView!=null && detailView.getVisibility()==View.GONE)
		{
			if (detailView!=null)
			{
				detailView.setVisibility(View.VISIBLE);
			}

			if (searchView!=null)
			{
				searchView.setVisibility(View.VISIBLE);
			}

			routeSelectLayout.setVisibility(View.VISIBLE);
			detailItemLayout.setVisibility(View.GONE);
			detailView.bringToFront();
			return;
		}

		if (detailView!=null && detailView.getVisibility()==View.VISIBLE) {

			rootView.removeView(detailView);
			detailView = null;
			detailShown = false;


			if (searchView != null){
				searchView.bringToFront();
			}
			return;
		}

		if (searchView!=null)
		{
			rootView.removeView(searchView);
			searchView = null;
			searchShown = false;
			return;
		}

		finish();
	}

	
	
	int stepIndex;

	/**
	 * Opens the search view only when none exists, so calls made while it is open are ignored. The
	 * query starts at once with routeType, a fixed start label, endName and the current location's
	 * city as region. SearchRouteCallback is given the content root.
	 */
	void searchRoute(MKPlanNode startNode, MKPlanNode endNode, int routeType)
	{
		if (searchView == null)
		{
			searchShown = true;

			ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);

			searchView = new BaiduMapSearchRouteView(this);
			searchView.setListener(new SearchRouteCallback(this, rootView));
			searchView.search(routeType, startNode, endNode, "我的位置", endName, LocationManager2.getInstance().getLocation().city);
			rootView.addView(searchView);
		}
	}
	
	MKRoute route;
	MKTransitRoutePlan transitPlan;
	// 1 driving, 2 transit, 3 walking
	int routeType = 1;
	boolean detailShown = false;
	boolean searchShown = false;

	/**
	 * Builds a new detail view on every call and adds it, with an empty list, above everything in
	 * the content root.
	 */
	final void showDetailRoute(int type_)
	{
		detailShown = true;
		routeType = type_;
		ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
		detailView = new BaiduMapDetailRouteView(this);
		detailView.setListener(new DetailRouteCallback(this, rootView));
		rootView.addView(detailView);
		detailView.bringToFront();
	}

	public void SelfPostionClicked(View view)
	{
	}

	/**
	 * Recentres the map and replaces all items in itemOverlay with one marker, so at most one
	 * marker shows. x and y are latitude and longitude in microdegrees, and itemOverlay must
	 * already exist.
	 */
	void placeMarker(double x, double y, String tip)
	{
		GeoPoint p = new GeoPoint((int) x, (int) y);
		mapController.setCenter(p);
		OverlayItem markerItem = new OverlayItem(p, tip, "");
		Drawable marker = getResources().getDrawable(R.drawable.baidumap_gcoding);
		markerItem.setMarker(marker);
		itemOverlay.removeAll();
		itemOverlay.addItem(markerItem);
		mapView.refresh();
	}

	/**
	 * Creates a new item overlay holding one marker titled endName, adds it to the map's overlays
	 * and centres on it. x and y are latitude and longitude in microdegrees.
	 */
	public void showLocation(double x, double y)
	{
		Drawable marker = getResources().getDrawable(R.drawable.baidumap_gcoding);
		itemOverlay = new ItemizedOverlay<OverlayItem>(marker, mapView);
		GeoPoint geoPoint = new GeoPoint((int) x, (int) y);
		OverlayItem siteItem = new OverlayItem(geoPoint, endName, "");
		Drawable siteMarker = getResources().getDrawable(R.drawable.baidumap_gcoding);
		siteItem.setMarker(siteMarker);
		
		itemOverlay.addItem(siteItem);
		mapView.getOverlays().add(itemOverlay);
		mapView.refresh();
		
		GeoPoint p = new GeoPoint((int) x, (int) y);
		mapController.setCenter(p);
	}

	public void clearOverlay(View view)
	{
		itemOverlay.removeAll();
		mapView.removeView(markerButton);
		mapView.refresh();
	}

	public void resetOverlay(View view)
	{
		clearOverlay(null);
		mapView.refresh();
	}

	/**
	 * Forwards each activity lifecycle step to the map view so that it can pause, resume, save and
	 * free its own state.
	 */
	@Override
	protected void onPause()
	{
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Draws a driving or walking route and focuses one step. The order matters. Markers are
	 * cleared first, then the overlay list is cleared and the route overlay added. The map then
	 * zooms to the route's span and pans to the step. Last, itemOverlay is added after the route
	 * overlay and moved to the step point. stepIndex must be a valid step of route; for example, 2
	 * centres the map and the marker on route.getStep(2).getPoint().
	 */
	public void showDrivingRoute(MKRoute route, int type, int stepIndex, String stepContent)
	{
		resetOverlay(null);
		this.route = route;
		this.stepIndex = stepIndex;
		this.routeType = type;

		routeOverlay = new RouteOverlay(this, mapView);
		routeOverlay.setData(route);
		// Clearing also removes itemOverlay, which is why it is added back below.
		mapView.getOverlays().clear();
		mapView.getOverlays().add(routeOverlay);
		mapView.refresh();

		mapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
		mapView.getController().animateTo(route.getStep(stepIndex).getPoint());

		if (itemOverlay != null)
		{
			mapView.getOverlays().add(itemOverlay);
			placeMarker(this.route.getStep(stepIndex).getPoint().getLatitudeE6(), this.route.getStep(stepIndex).getPoint().getLongitudeE6(), "23");
		} else
		{
			// getLatitudeE6 and getLongitudeE6 already return microdegrees, so no scaling is done
			// here.
			showLocation(this.route.getStep(stepIndex).getPoint().getLatitudeE6(), this.route.getStep(stepIndex).getPoint().getLongitudeE6());
		}

		detailText.setText(stepContent);
	}
	
	/**
	 * Follows the same flow as showDrivingRoute. Here the plan is drawn with a TransitOverlay, and
	 * the step point comes from overlay item stepIndex, so stepIndex counts overlay items.
	 */
	public void showTransitRoute(MKTransitRoutePlan plan, int type, int stepIndex, String stepContent)
	{
		resetOverlay(null);
		this.transitPlan = plan;
		this.stepIndex = stepIndex;
		this.routeType = type;

		transitOverlay = new TransitOverlay(this, mapView);
		transitOverlay.setData(plan);
		mapView.getOverlays().clear();
		mapView.getOverlays().add(transitOverlay);
		mapView.refresh();
		
		mapView.getController().zoomToSpan(transitOverlay.getLatSpanE6(), transitOverlay.getLonSpanE6());
		mapView.getController().animateTo(transitOverlay.getItem(stepIndex).getPoint());
		
		if (itemOverlay != null)
		{
			mapView.getOverlays().add(itemOverlay);
			placeMarker(transitOverlay.getItem(stepIndex).getPoint().getLatitudeE6(), transitOverlay.getItem(stepIndex).getPoint().getLongitudeE6(), "23");
		} else
		{
			showLocation(transitOverlay.getItem(stepIndex).getPoint().getLatitudeE6(), transitOverlay.getItem(stepIndex).getPoint().getLongitudeE6());
		}
		
		detailText.setText(stepContent);
	}
}
