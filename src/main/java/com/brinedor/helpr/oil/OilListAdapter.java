/*
 * Adapts a list of station JSON objects to rows of view_oil_list_item. getView reuses the row it
 * is passed when there is one. It reads name, brandname, distance and address from the item, and
 * the four fuel prices from its nested "price" object, all through JsonHelper, then fills the
 * formatted strings. setData swaps in a new list and makes the list redraw.
 */
package com.brinedor.helpr.oil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.json.JsonHelper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Rows of the fuel stations: name, brand and distance, address, and the prices of 90, 93, 97 and
 * diesel.
 */
class OilListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list is held as is, so changing it needs setData or notifyDataSetChanged before
     * the rows show the change.
     */
    private ArrayList<JSONObject> data;

    OilListAdapter(Context context, ArrayList<JSONObject> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(ArrayList<JSONObject> data) {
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
        // Ids are positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_oil_list_item, null);
        }
        JSONObject item = data.get(position);
        // Prices live in the nested object; keys E90, E93, E97 and E0 fill the 90, 93, 97 and
        // diesel slots of oil_prices in that order.
        JSONObject price = JsonHelper.getJSONObject(item, "price");
        ((TextView) view.findViewById(R.id.oil_name)).setText(JsonHelper.getString(item, "name"));
        ((TextView) view.findViewById(R.id.oil_distance)).setText(context.getString(R.string.oil_distance,
                JsonHelper.getString(item, "brandname"), JsonHelper.getInt(item, "distance")));
        ((TextView) view.findViewById(R.id.oil_address)).setText(JsonHelper.getString(item, "address"));
        ((TextView) view.findViewById(R.id.oil_price)).setText(context.getString(R.string.oil_prices,
                JsonHelper.getString(price, "E90"), JsonHelper.getString(price, "E93"),
                JsonHelper.getString(price, "E97"), JsonHelper.getString(price, "E0")));
        return view;
    }
}
