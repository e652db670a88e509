/*
 * Shows a full-screen list of the steps of one chosen route over a blurred wallpaper, with a title
 * bar for going back. The owner calls showRoute with a driving or walking MKRoute, or
 * showTransitRoute with a transit overlay. Each call sets routeType and hands the rows to one
 * DetailAdapter. Clicks on the bar and on the list go to helper listeners built with this view,
 * and the owner hears of them through DetailRouteListener.
 */
package com.brinedor.helpr.baidumap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKRoute;
import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.ArrayList;

public class BaiduMapDetailRouteView extends LinearLayout
{
	private TextView titleText;
	private ListView listView;
	private TopActiveBarView titleBar;
	DetailAdapter adapter;
	DetailRouteListener listener;
	// 1 driving, 2 transit, 3 walking
	int routeType = 1;

	public BaiduMapDetailRouteView(Context context)
	{
		super(context);
		
		init();
	}
	
	public BaiduMapDetailRouteView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		init();
	}

	public void setListener(DetailRouteListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * Both constructors call this. The layout is inflated with this view as parent and attached,
	 * so the findViewById lookups below search the inflated children.
	 */
	private void init()
	{
		LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.view_baidu_map_route_detail, this, true);
		
		ImageView imgBg = (ImageView) findViewById(R.id.img_bg);
		imgBg.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
		
		titleBar = (TopActiveBarView)findViewById(R.id.action_bar);
		titleBar.setListener(new DetailRouteBarListener(this));
		titleBar.setTiltleText(R.string.baidumap_route_detail_title);
		
		titleText = (TextView) findViewById(R.id.detail_title);
		listView = (ListView) findViewById(R.id.detail_list);
		adapter = new DetailAdapter(getContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DetailItemClickListener(this));
	}
	
	public void showRoute(String title, MKRoute route, int type)
	{
		routeType = type;
		titleText.setText(title);
		adapter.setRoute(route, type);
	}

	
	public void showTransitRoute(String title, TransitOverlay transitOverlay,
			int type)
	{
		routeType = type;
		titleText.setText(title);
		
		ArrayList<String> contents = new ArrayList<String>();
		// Reads one title per overlay item, from index 0 up to the item count, so list row i
		// matches overlay item i.
		for (int i=0; i<transitOverlay.getAllItem().size(); i++)
		{
			contents.add(transitOverlay.getItem(i).getTitle());
		}
		
		adapter.setContents(contents, type);
	}
	
	public interface DetailRouteListener
	{
		void onBack();
		void onStepSelected(int stepIndex, int type, String stepContent);
	}
}
