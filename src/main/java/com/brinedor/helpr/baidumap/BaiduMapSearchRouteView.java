/*
 * Lets the user pick a start point and travel mode and lists the routes found to a destination.
 * search() records its arguments, keeping the first call's arguments as a baseline, and fills the
 * inputs. It then issues a driving, transit or walking query on the MKSearch that initSearch sets
 * up, and the replies go to SearchCallback. Input, editor-action and tab events go to helper
 * listeners built with this view. The owner hears of back navigation and of the chosen route
 * through SearchRouteListener.
 */
package com.brinedor.helpr.baidumap;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.helpr.application.HelprApplication;

import java.util.ArrayList;

public class BaiduMapSearchRouteView extends FrameLayout
{
	MKSearch search = null;
	SearchRouteListener listener;

	private MKPlanNode startNode = null;
	private MKPlanNode endNode = null;

	String startName = "";
	String endName = "";
	String region = "";

	// 1 driving, 2 transit, 3 walking
	int routeType = 2;
	TopActiveBarView titleBar;
	private AutoCompleteTextView startInput;
	private EditText endInput;
	private ListView routeList;
	private Button transitButton;
	private Button driveButton;
	private Button walkButton;

	MKDrivingRouteResult drivingResult;
	MKTransitRouteResult transitResult;
	MKWalkingRouteResult walkingResult;
	SelectRouteAdapter routeAdapter;

	PlaceSuggestionAdapter suggestionAdapter = null;
	ArrayList<String> suggestions = new ArrayList<String>();

	/**
	 * Arguments of the first search() call. onSearchClicked reruns that query when the start text
	 * still matches startName.
	 */
	private MKPlanNode firstStartNode = null;
	private MKPlanNode firstEndNode = null;
	private String firstStartName = "";
	private String firstEndName = "";
	private String firstRegion = "";
	private boolean firstSearch = true;

	public BaiduMapSearchRouteView(Context context)
	{
		super(context);

		initViews();
	}

	public BaiduMapSearchRouteView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		initViews();
	}

	public void setListener(SearchRouteListener listener)
	{
		this.listener = listener;
	}

	private void initViews()
	{
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.view_baidu_map_route_search, this, true);

		ImageView imgBg = (ImageView) findViewById(R.id.img_bg);
		imgBg.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());

		titleBar = (TopActiveBarView) findViewById(R.id.action_bar);
		startInput = (AutoCompleteTextView) findViewById(R.id.map_start_node);
		endInput = (EditText) findViewById(R.id.map_end_node);
		routeList = (ListView) findViewById(R.id.map_route_list);
		transitButton = (Button) findViewById(R.id.map_route_transit);
		driveButton = (Button) findViewById(R.id.map_route_drive);
		walkButton = (Button) findViewById(R.id.map_route_walk);

		// Creates the MKSearch that search() uses; it must exist before any call to search().
		initSearch();

		suggestionAdapter = new PlaceSuggestionAdapter(suggestions, getContext());
		startInput.setAdapter(suggestionAdapter);
		startInput.setDropDownBackgroundResource(R.color.transparent);
		startInput.addTextChangedListener(new StartTextWatcher(this));
		startInput.setOnEditorActionListener(new SearchEditorActionListener(this));

		titleBar.setProgressVisiable(View.INVISIBLE);
		titleBar.setListener(new SearchBarListener(this));
		titleBar.setTiltleText(R.string.baidumap_route_title);
		transitButton.setOnClickListener(new TransitTabClickListener(this));
		driveButton.setOnClickListener(new DriveTabClickListener(this));
		walkButton.setOnClickListener(new WalkTabClickListener(this));
		routeAdapter = new SelectRouteAdapter(getContext());
		routeList.setAdapter(routeAdapter);
		routeList.setOnItemClickListener(new RouteItemClickListener(this));
	}

	/**
	 * If the start field still shows startName, the first search's nodes, names and region are
	 * used again. Otherwise a new start node is named after the typed text and searched with the
	 * current end node and region. The query uses the stored routeType. Hiding the keyboard needs
	 * the view's context to be an Activity.
	 */
	final void onSearchClicked(int type)
	{
		if (startInput.getText().toString().equals(startName)) {
			search(routeType, firstStartNode, firstEndNode, firstStartName, firstEndName, firstRegion);
		}
		else
		{
			startNode = new MKPlanNode();
			startNode.name = startInput.getText().toString();
			startName = startInput.getText().toString();
			search(routeType, startNode, endNode, startName, endName, region);
		}

		DensityUtils.hideKeyboard((Activity) getContext());
	}

	public void initSearch()
	{
		search = new MKSearch();
		// Registers SearchCallback with the application's map manager, which delivers query
		// results to it.
		search.init(HelprApplication.mapManager, new SearchCallback(this));
	}

	/**
	 * Saves the first call's arguments once. It then selects the matching tab, shows the progress
	 * indicator and overwrites the current nodes, names and region before querying, so later calls
	 * and onSearchClicked see these values. Driving and walking pass region for both ends; transit
	 * passes it once. A type other than 1, 2 or 3 updates this state but issues no query.
	 */
	public void search(int type, MKPlanNode startNode, MKPlanNode endNode, String startName, String endName, String region)
	{
		if (firstSearch)
		{
			firstRegion = region;
			firstStartNode = startNode;
			firstEndNode = endNode;
			firstStartName = startName;
			firstEndName = endName;
			firstSearch = false;
		}

		routeType = type;
		updateTabs(type);
		titleBar.setProgressVisiable(View.VISIBLE);

		this.region = region;
		this.startNode = startNode;
		this.endNode = endNode;
		this.startName = startName;
		this.endName = endName;

		// Setting the text here also fires the text watcher on the start field.
		startInput.setText(startName);
		endInput.setText(endName);
		routeAdapter.setEndpoints(startName, endName);

		switch (type)
		{
			case 1:
			{
				search.drivingSearch(region, startNode, region, endNode);
				break;
			}
			case 2:
			{
				search.transitSearch(region, startNode, endNode);
				break;
			}
			case 3:
			{
				search.walkingSearch(region, startNode, region, endNode);
				break;
			}
		}
	}

	/**
	 * Marks exactly one of the three tabs as selected for types 1 to 3. Any other type leaves the
	 * tabs as they were.
	 */
	private void updateTabs(int type)
	{
		switch (type)
		{
			case 1:
				driveButton.setSelected(true);
				walkButton.setSelected(false);
				transitButton.setSelected(false);
				break;
			case 2:
				driveButton.setSelected(false);
				walkButton.setSelected(false);
				transitButton.setSelected(true);
				break;
			case 3:
				driveButton.setSelected(false);
				walkButton.setSelected(true);
				transitButton.setSelected(false);
				break;
		}
	}

	/**
	 * Implemented by the owner to learn of back navigation and of the route the user picks.
	 */
	public interface SearchRouteListener
	{
		void onBack();

		void onTransitPlanSelected(MKTransitRoutePlan plan, int type);

		void onRouteSelected(String title, MKRoute route, int type);
	}
}
