/*
 * Adapter for the list of recent searches. Each entry is a map. The row's text shows only the
 * plate number, while the query URL stays in the map for whoever reads the item.
 */
package com.brinedor.helpr.violation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import com.brinedor.helpr.R;

/**
 * Recent searches: one row per entry, showing its plate number. Each entry keeps the plate under
 * KEY_CAR_NUMBER and the query URL under KEY_URL.
 */
public class ViolationHistoryAdapter extends BaseAdapter {

    public static final String KEY_CAR_NUMBER = "car_number";
    public static final String KEY_URL = "url";

    private final Context context;
    /**
     * Starts as an empty list, so getCount is 0 before setData is called.
     */
    private ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    public ViolationHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<HashMap<String, String>> data) {
        // The caller's list is kept as it is, not copied, so later changes to it show after the
        // next notify.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the ID, so IDs are not stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row layout's root must be a TextView, because getView casts the whole row to
            // one.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_violation_history_item, parent, false);
        }
        ((TextView) convertView).setText(data.get(position).get(KEY_CAR_NUMBER));
        return convertView;
    }
}
