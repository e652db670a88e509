/*
 * Feeds the step rows of one route to a list. routeType picks the source: types 1 and 3 read step
 * contents from an MKRoute, and type 2 reads a list of strings. getCount, getItem, getView and
 * getTextAt all apply that same choice. setRoute and setContents switch the source and refresh the
 * list.
 */
package com.brinedor.helpr.baidumap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.MKRoute;
import com.brinedor.helpr.R;

import java.util.ArrayList;

class DetailAdapter extends BaseAdapter
{
	Context context;
	MKRoute route;
	ArrayList<String> contents;
	// 1 driving, 2 transit, 3 walking
	int routeType = 1;

	/**
	 * Starts as type 1 with a new MKRoute and an empty list, so neither source is null before data
	 * is set.
	 */
	public DetailAdapter(Context conext_)
	{
		this.context = conext_;
		this.route = new MKRoute();
		this.contents = new ArrayList<String>();
		this.routeType = 1;
	}

	@Override
	public int getCount()
	{
		// Any type other than 1, 2 or 3 counts as zero rows.
		int count = 0;
		switch (routeType)
		{
		case 1:
		case 3:
			if(this.route!=null)
			{
				count = this.route.getNumSteps();
			}
			break;
		case 2:
			if(this.contents!=null)
			{
				count = this.contents.size();
			}
			break;
		}
		
		return count;
	}

	@Override
	public Object getItem(int pos)
	{
		Object t = null;
		switch (routeType)
		{
		case 1:
		case 3:
			if (this.route != null)
			{
				t = this.route.getStep(pos);
			}
			break;
		case 2:
			if (this.contents != null)
			{
				t = this.contents.get(pos);
			}
			break;
		}
		return t;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup)
	{
		String text_ = "";

		ItemHolder holder;
		
		// Out-of-range positions and unknown types return the given view unchanged, and that view
		// may be null.
		switch (routeType)
		{
		case 1:
		case 3:
			if(this.route==null)
			{
				return view;
			}
			
			if (position >= this.route.getNumSteps())
				return view;

			text_ = this.route.getStep(position).getContent();
			
			break;
		case 2:
			if (position >= this.contents.size())
				return view;

			text_ = this.contents.get(position);
			
			break;
		default:
			return view;
		}
		
		// A recycled row is reused through its ItemHolder, so findViewById runs only on the first
		// inflation.
		if (view == null)
		{
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = li.inflate(R.layout.view_baidu_map_route_detail_item, null);
			holder = new ItemHolder();
			holder.label = (TextView) view.findViewById(R.id.item_txt);
			view.setTag(holder);
		} else
		{
			holder = (ItemHolder) view.getTag();
		}
		
		
		holder.label.setText(text_);
		return view;
	}
	
	class ItemHolder
	{
		public TextView label;
	}

	public void setRoute(MKRoute route, int type)
	{
		this.routeType = type;
		this.route = route;
		notifyDataSetChanged();
	}

	public void setContents(ArrayList<String> contents, int type)
	{
		this.routeType = type;
		this.contents = contents;
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the text at index under the current type. A null source or an unknown type gives an
	 * empty string, and index must be in range.
	 */
	public String getTextAt(int index)
	{
		String text = "";
		switch (routeType)
		{
		case 1:
		case 3:
			if (this.route == null)
				return "";
			text = this.route.getStep(index).getContent();
			break;
		case 2:
			if (this.contents == null)
				return "";
			text = this.contents.get(index);
			break;
		}
		
		return text;
	}
}
