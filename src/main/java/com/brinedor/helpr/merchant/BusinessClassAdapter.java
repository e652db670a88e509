/*
 * Adapter that shows a BusinessList as rows of name, address, distance and three feature icons.
 * setItems replaces the list and tells the list view to redraw. getView then reads each
 * BusinessInfo and fills a recycled row whose child views are cached in a ViewHolder stored as the
 * row's tag.
 */
package com.brinedor.helpr.merchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.NumberFormatter;

public class BusinessClassAdapter extends BaseAdapter {
	private BusinessList items = new BusinessList();
	private Context context;
	public static String KEY_MERCHANT_NAME = "merchant_name";
	public static String KEY_MERCHANT_ADDRESS = "merchant_address";
	public static String KEY_MERCHANT_DISTANCE = "merchant_distance";
	public static String KEY_GROUP_COUPON_ORDER = "group_coupon_order";
	public BusinessClassAdapter(Context context) {
		super();
		this.context = context;
	}
	@Override
	public int getCount() {
		// Treats a null list as empty; getItem and getView need a non-null list.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int location) {
		return items.size() == 0 ? null : items.getItem(location);
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the row id.
		return id;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parentView) {
		// With an empty list, the passed convertView is returned untouched.
		if(items.size() > 0 ){
			BusinessInfo item = items.getItem(location);
			String name =  item.name;
			String address = item.address;
			String distance = NumberFormatter.format(item.distance);
			// A zero distanceKm selects metres, shown as the formatted distance plus 米. Otherwise
			// the metre text is dropped and distanceKm is formatted with 公里 instead.
			if(item.distanceKm == 0){
				distance = distance+"米";
			}else{
				distance = NumberFormatter.format(item.distanceKm)+"公里";
			}
			boolean hasGroupCoupon = item.hasDeal;
			boolean hasCoupon = item.hasCoupon;
			boolean hasOrder = item.hasOnlineReservation;
			ViewHolder holder = null;

			// Rows are inflated once and reused; the holder in the tag saves repeated findViewById
			// calls on reused rows.
			if(convertView == null){
				LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.view_business_classlist_item, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
				holder.addressText = (TextView)convertView.findViewById(R.id.text_address);
				holder.distanceText = (TextView)convertView.findViewById(R.id.text_distance);
				holder.groupIcon =(ImageView) convertView.findViewById(R.id.image_group);
				holder.couponIcon =(ImageView) convertView.findViewById(R.id.image_coupon);
				holder.orderIcon =(ImageView) convertView.findViewById(R.id.image_order);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameText.setText(name);
			holder.addressText.setText(address);
			holder.distanceText.setText(distance);
			
			// Each icon is set in both branches because a reused row keeps the visibility from the
			// item it showed before.
			if(hasGroupCoupon)
				holder.groupIcon.setVisibility(View.VISIBLE);
			else
				holder.groupIcon.setVisibility(View.GONE);

			if(hasCoupon)
				holder.couponIcon.setVisibility(View.VISIBLE);
			else
				holder.couponIcon.setVisibility(View.GONE);
			if(hasOrder)
				holder.orderIcon.setVisibility(View.VISIBLE);
			else
				holder.orderIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	private class ViewHolder{
		TextView nameText,addressText,distanceText;
		ImageView groupIcon,couponIcon,orderIcon;
	}
	public void setItems(BusinessList items){
		this.items = items;
		// Makes the list call getCount and getView again so the new list is shown.
		notifyDataSetChanged();
	}

}
