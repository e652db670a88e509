/*
 * Supplies twelve rows of white text, each showing a constellation name followed by its date range
 * in parentheses; for example, name "X" and range "Y" give "X(Y)".
 */
package com.brinedor.helpr.constelltion;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinedor.helpr.Utils.DensityUtils;

class SelectedAdapter extends BaseAdapter{
    private Context context;
    public SelectedAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed at 12, so the ConstellationData name and range arrays must hold at least 12
        // entries, or getView throws.
        return 12;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions of 12 or more.
        String data = null;
        if(position < 12){
            data = ConstellationData.names[position]+"(" + ConstellationData.dateRanges[position] + ")";
        }
        return data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String str = "";
        String date = null;
        if(position < 12){
             date =ConstellationData.names[position];
            date = date + "(" + ConstellationData.dateRanges[position] + ")";
            str = date;
        }

        // Reuses the recycled TextView when one is passed in. Styling is applied only to a newly
        // created view, while the text and layout params are set on every call.
        TextView itemView = (TextView)convertView;

        if(itemView == null){
            itemView = new TextView(context,null);
            itemView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            itemView.setPadding(DensityUtils.dip2px(context, 10.0F), 0, 0, 0);
            itemView.setHeight(DensityUtils.dip2px(context, 50.0F));
            itemView.setTextSize(18.0f);
            itemView.setTextColor(Color.WHITE);
        }

        itemView.setText(str);

        // Uses full-width, wrap-content params; the fixed height set on creation keeps every row
        // at the pixel value of 50dp.
        AbsListView.LayoutParams newParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);

        itemView.setLayoutParams(newParam);
        return itemView;
    }
}
