/*
 * Supplies a ListView with violation records. setItems replaces the record list and triggers a
 * redraw. For each row, getView inflates a row layout or reuses a recycled one, keeps its six
 * TextViews in a ViewHolder stored as the view's tag, and fills them from the record. The record's
 * handle value picks the label text and colour of the last field.
 */
package com.brinedor.helpr.violation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinedor.helpr.R;

import java.util.ArrayList;

class DetailAdapter extends BaseAdapter {

    ArrayList<ViolationRecord> items;
    Context context;

    public DetailAdapter(Context context) {

        this.context = context;
        // Starts empty, so the list shows no rows until setItems supplies records.
        items = new ArrayList<ViolationRecord>();
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable key, so the id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // When the list is empty, nothing is bound and the given row view is returned as is.
        if (items.size() > 0) {
            ViolationRecord itemData = items.get(position);

            if (itemData != null) {
                ViewHolder viewHolder = null;
                // Views are inflated and looked up only when there is no row to recycle. A
                // recycled row brings its ViewHolder in its tag, which avoids repeated
                // findViewById calls.
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(
                            R.layout.view_violation_detail_item,
                            null);

                    viewHolder = new ViewHolder();
                    viewHolder.action = (TextView) convertView
                            .findViewById(R.id.detail_action);
                    viewHolder.area = (TextView) convertView
                            .findViewById(R.id.detail_area);
                    viewHolder.time = (TextView) convertView
                            .findViewById(R.id.detail_time);
                    viewHolder.money = (TextView) convertView
                            .findViewById(R.id.detail_money);
                    viewHolder.code = (TextView) convertView
                            .findViewById(R.id.detail_code);
                    viewHolder.handle = (TextView) convertView
                            .findViewById(R.id.detail_handle);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                viewHolder.action.setText(itemData.action);
                viewHolder.area.setText(itemData.area);
                viewHolder.time.setText(itemData.time);
                viewHolder.money.setText(itemData.money);
                viewHolder.code.setText(itemData.code);

                // The null test comes first so equals is never called on a null handle. The values
                // "空", "1" and "0" each choose a string resource and a colour: white,
                // color_btn_blue_txt and red, respectively.
                if ((itemData.handle == null)
                        || itemData.handle.equals("空")) {
                    viewHolder.handle.setText(R.string.violation_handle_null);
                    viewHolder.handle.setTextColor(context.getResources()
                            .getColor(R.color.white));
                } else if (itemData.handle.equals("1")) {
                    viewHolder.handle.setText(R.string.violation_handle_yes);
                    viewHolder.handle.setTextColor(context.getResources()
                            .getColor(R.color.color_btn_blue_txt));
                } else if (itemData.handle.equals("0")) {
                    viewHolder.handle.setText(R.string.violation_handle_no);
                    viewHolder.handle.setTextColor(context.getResources()
                            .getColor(R.color.red));
                }

            }

        }
        return convertView;
    }

    /**
     * Holds one row's six TextViews so a recycled row can be refilled without looking them up
     * again.
     */
    public class ViewHolder {
        TextView action;
        TextView area;
        TextView time;
        TextView money;
        TextView code;
        TextView handle;

    }

    /**
     * Keeps the caller's list object rather than a copy, then calls notifyDataSetChanged so the
     * ListView requests its rows again. Later changes to that list show only after another notify.
     */
    public void setItems(ArrayList<ViolationRecord> items) {

        this.items = items;
        this.notifyDataSetChanged();
    }

}
