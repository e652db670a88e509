/*
 * Shows a list of strings in an Android list or dropdown, one inflated row per string, and filters
 * them through one lazily created Filter. The filter keeps an unfiltered copy in originalItems, so
 * every pass starts from the full list rather than from the last result. setItems drops that copy
 * so the next pass snapshots the new list. As with any Android Filter, performFiltering runs on a
 * worker thread and publishResults swaps the result in on the UI thread.
 */
package com.brinedor.helpr.baidumap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.brinedor.helpr.R;

import java.util.ArrayList;

class StartPosAdapter extends BaseAdapter implements Filterable {

	/**
	 * The list currently shown; after a filter pass it is the result list, not the list passed in.
	 * A null list gives a count of 0.
	 */
	private ArrayList<String> items;
	private Context context;

	public StartPosAdapter(ArrayList<String> items, Context context) {
		this.items = items;
		this.context = context;
	}

	/**
	 * Clearing originalItems makes the next filter pass copy this new list instead of restoring
	 * stale entries.
	 */
	public void setItems(ArrayList<String> items) {
		this.items = items;
		originalItems = null;
		notifyDataSetChanged();		
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled row already carries its ViewHolder in its tag, so findViewById runs only once
		// per inflated row.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.view_baidu_map_startpos_item, null);
			viewHolder = new ViewHolder();
			viewHolder.text = (TextView) convertView.findViewById(R.id.pos_item);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}
		String item = items.get(position);
		viewHolder.text.setText(item);

		return convertView;
	}
	static class ViewHolder {
		public TextView text;
	}
	
	/**
	 * Full list captured by the filter; null until the first filter pass.
	 */
	private ArrayList<String> originalItems;
	private PosItemFilter filterSource;
	
	@Override
	public Filter getFilter() {
		if (filterSource == null) {
			filterSource = new PosItemFilter();
		}

		return filterSource;
	}
	
	private class PosItemFilter extends Filter {

		@SuppressWarnings("unchecked")
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults fr = new FilterResults();
			// The unfiltered snapshot is taken on the first filter pass after construction or
			// after setItems.
			if (originalItems == null) {
				originalItems = new ArrayList<String>(items);
			}
			
		// A null or empty constraint restores the full snapshot.
		if (constraint == null || constraint.length() == 0) {
				fr.values = originalItems;
				fr.count = originalItems.size();			
		}
		else {
				// For a non-empty constraint, entries equal to the empty string are dropped and
				// the rest kept in order, e.g. ["a", "", "b"] gives ["a", "b"].
				ArrayList<String> result = new ArrayList<String>();
				ArrayList<String> filterResults = originalItems;
				int size = filterResults.size();
				for (int i = 0; i < size; i++) {
					String entry = filterResults.get(i);				
					
					if (entry.equals("")) {
					} else {
						result.add(entry);
					}
				}
				fr.values = result;
				fr.count = result.size();
			}
			return fr;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// The result becomes the adapter's list; a zero count invalidates the view rather than
			// reporting a change.
			items = (ArrayList<String>) results.values;
			if (results.count > 0)	//有效过滤结果
				notifyDataSetChanged();
			else
				notifyDataSetInvalidated();				
		}
	}
}
