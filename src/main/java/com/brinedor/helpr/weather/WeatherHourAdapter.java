/*
 * Feeds an adapter view one row per WeatherItem of a fixed array, in array order. Each row shows
 * the slot's hour, its temperature with a degree sign, and an icon loaded from the asset path that
 * weatherIconPath gives for the weather text.
 */
package com.brinedor.helpr.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;

/**
 * The hourly forecast strip: for each slot its hour, weather icon and temperature.
 */
public class WeatherHourAdapter extends BaseAdapter {

    private final Context context;
    private final WeatherItem[] items;

    /**
     * The array is kept as given, not copied, so changes to it show on the next redraw; a null
     * array makes getCount throw.
     */
    public WeatherHourAdapter(Context context, WeatherItem[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a slot only while the array keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as it is; inflating with attachToRoot false applies the
        // parent's layout params and leaves adding the row to the list.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_weather_hour_item, parent, false);
        }
        // The hour label below uses characters 8 and 9 of the date; a null date, or one shorter
        // than ten characters, is shown unchanged.
        WeatherItem item = items[position];
        // The slot start comes as yyyyMMddHHmmss; its hour is the label.
        String hour = item.date != null && item.date.length() >= 10 ? item.date.substring(8, 10) + ":00" : item.date;
        ((TextView) view.findViewById(R.id.item_time)).setText(hour);
        ((TextView) view.findViewById(R.id.item_content)).setText(item.temperature + "°");
        ((ImageView) view.findViewById(R.id.item_icon)).setImageBitmap(DensityUtils.loadAssetBitmap(WeatherDataManager.weatherIconPath(item.weather)));
        return view;
    }
}
