/*
 * Shows each phone group as a row with its name and a count text. Each row is a map carrying two
 * keys: the group name and the number of entries as a string. The list comes in through setData
 * and is displayed as given.
 */
package com.brinedor.helpr.commonphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonPhoneListAdapter extends BaseAdapter {

    /**
     * Keys shared with PhoneDataLoader, which fills these maps.
     */
    public static String PHONE_NUM_KEY = "phone_num";
    public static String CLASS_NAME_KEY = "phone_class_name";

    private ArrayList<HashMap<String,String>> data = new ArrayList<>();
    private Context context;

    public CommonPhoneListAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<HashMap<String, String>> dataList) {
        // Keeps the caller's list by reference, so later changes to it show after the next
        // refresh.
        this.data = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns null on an empty list; a position out of range otherwise throws.
        return data.size() > 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        HashMap<String,String> item = data.get(position);
        String className = item.get(CLASS_NAME_KEY);
        // Count followed by a string resource suffix, for example "12" plus the suffix.
        String numCount = item.get(PHONE_NUM_KEY) + context.getResources().getString(R.string.common_phone_txt);

        ViewHolder holder;
        if(view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.view_commonphone_classlist_item, null);
            holder = new ViewHolder();
            holder.classNameView = (TextView)view.findViewById(R.id.class_name);
            holder.phoneCountView = (TextView)view.findViewById(R.id.phone_count);
            view.setTag(holder);
        } else {
            // Recycled row: reuse the cached text views from the tag.
            holder = (ViewHolder)view.getTag();
        }

        holder.classNameView.setText(className);
        holder.phoneCountView.setText(numCount);

        return view;
    }

    private class ViewHolder {
        private TextView classNameView;
        private TextView phoneCountView;
    }
}
