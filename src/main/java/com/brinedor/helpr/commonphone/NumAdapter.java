/*
 * Shows one row per company map, with the name from COMPANY_NAME_KEY and the number from
 * COMPANY_PHONE_KEY. The list is replaced whole through setData, and rows are recycled with a
 * cached holder.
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

class NumAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 before setData.
     */
    private ArrayList<HashMap<String,String>> data = new ArrayList<>();
    private Context context;


    public NumAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<HashMap<String, String>> dataList) {
        // Kept by reference and not copied.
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
        String companyName = item.get(CommonPhoneNumListView.COMPANY_NAME_KEY);
        String phoneNumber = item.get(CommonPhoneNumListView.COMPANY_PHONE_KEY);
        ViewHolder holder;
        if(view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.view_commonphone_companylist_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView)view.findViewById(R.id.company_name);
            holder.phoneView = (TextView)view.findViewById(R.id.company_phonenum);
            view.setTag(holder);
        } else {
            // Recycled row: reuse the cached text views from the tag.
            holder = (ViewHolder)view.getTag();
        }

        holder.nameView.setText(companyName);
        holder.phoneView.setText(phoneNumber);

        return view;
    }

    private class ViewHolder {
        private TextView nameView;
        private TextView phoneView;
    }
}
