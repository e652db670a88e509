/*
 * Feeds a list view one row per shop, showing the place and price stored in each map under
 * placeKey and priceKey. setItems replaces the data and refreshes the list, and getView fills
 * recycled rows through a ViewHolder.
 */
package com.brinedor.helpr.qrcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.HashMap;

public class QRCodeGoodsPriceListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * QRCodeResultHandler stores each shop's name and price under these keys.
     */
    public static String placeKey = "goods_place";
    public static String priceKey = "goods_price";

    public QRCodeGoodsPriceListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Covers setItems having been given null.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list yields null rather than an index error.
        return items.size() == 0 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        String place;
        String price;
        // With no items, the view passed in is returned unchanged, and it may be null.
        if (items.size() > 0) {
            HashMap<String, String> item = items.get(position);
            place = item.get(placeKey);
            price = item.get(priceKey);
            ViewHolder holder = null;

            // Inflates the row and looks up its two text views only for a new row; a recycled row
            // reuses the holder kept in its tag.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.view_qrcode_goods_price_list_item, null);
                holder = new ViewHolder();
                holder.priceView = (TextView) view.findViewById(R.id.list_right);
                holder.placeView = (TextView) view.findViewById(R.id.list_left);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.placeView.setText(place);
            holder.priceView.setText(price);
        }
        return view;
    }

    public void setItems(ArrayList<HashMap<String, String>> items) {
        // Keeps the caller's list itself, not a copy, so later changes to it show after the next
        // refresh.
        this.items = items;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView placeView;
        TextView priceView;
    }
}
