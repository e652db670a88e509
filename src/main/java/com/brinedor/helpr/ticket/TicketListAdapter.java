/*
 * Lists lottery types by name with a detail line, taken from string maps keyed by the static
 * lotteryKey and detailKey. setItems swaps in the caller's list and refreshes the view. getView
 * fills a new or recycled row through a ViewHolder kept in the view tag.
 */
package com.brinedor.helpr.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.HashMap;

// 彩票列表的ListView适配器
	public class TicketListAdapter extends BaseAdapter {
		private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
		private Context context;
		/**
		 * Static and non-final, so changing one changes the key read by every instance.
		 */
		public static String lotteryKey = "lottery";
		public static String detailKey = "lotp";

		public TicketListAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Keeps the caller's list itself; it must not be null, since getCount and getView use it
		 * directly.
		 */
		public void setItems(ArrayList<HashMap<String, String>> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return this.items.size();
		}
		
		private class ViewHolder {
			private TextView nameView;
			private TextView detailView;
		}

		@Override
		public Object getItem(int position) {

			// An empty list gives null instead of an index error.
			if (this.items.size() <= 0)
				return null;

			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HashMap<String, String> item = this.items.get(position);

			
			String name = item.get(lotteryKey);
			String detail = item.get(detailKey);


			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.activity_ticket_classlist_item, null);

				holder.nameView = ((TextView) convertView.findViewById(R.id.class_name));
				holder.detailView = ((TextView) convertView.findViewById(R.id.detail_name));
				convertView.setTag(holder);
			} else {
				// Recycled rows need no clearing because both texts are overwritten below; a
				// missing key sets null text.
				holder = (ViewHolder) convertView.getTag();
			}

			holder.nameView.setText(name);
			holder.detailView.setText(detail);
			return convertView;
		}

	}
