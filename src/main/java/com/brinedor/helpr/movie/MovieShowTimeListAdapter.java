/*
 * Fills a ListView with one row per showtime JSONObject, showing the start time, hall, language
 * plus type, price and, when enabled, an end time. Rows are recycled through a holder kept in the
 * view tag, and bindItem fills each one. updateData replaces the array together with
 * dispersalOffset, which decides whether the end time is shown, computed as the start time shifted
 * by that offset. Rows whose start time is earlier than the current time of day are dimmed.
 */
package com.brinedor.helpr.movie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DateUtils;
import com.brinedor.json.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class MovieShowTimeListAdapter extends BaseAdapter {
    private static final String LOG_TAG = "MovieShowTimeListAdapter";

    private Context context;
    private LayoutInflater inflater;
    private JSONArray items;
    /**
     * Zero by default, which keeps the end-time text hidden until updateData sets a positive
     * value.
     */
    private int dispersalOffset;

    public MovieShowTimeListAdapter(Context context, JSONArray items) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.length() : 0;
    }

    @Override
    public Object getItem(int position) {
        Object obj = null;
        try {
            // Out-of-range positions make get throw JSONException; it is printed and null is
            // returned, so getView skips binding.
            obj = items != null ? items.get(position) : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final JSONObject item = (JSONObject) this.getItem(position);
        ShowTimeViewHolder viewHolder = null;

        if (null == convertView) {
            convertView = this.inflater.inflate(R.layout.view_movie_showtime_cell, parent, false);
            viewHolder = new ShowTimeViewHolder();
            viewHolder.content = (FrameLayout) convertView.findViewById(R.id.content);
            // The translucent white background, alpha 50 of 255, is set only once, when the row is
            // first inflated.
            viewHolder.content.setBackgroundColor(Color.argb(50, 255, 255, 255));
            viewHolder.beginTime = (TextView) convertView.findViewById(R.id.txt_begintime);
            viewHolder.cinemaType = (TextView) convertView.findViewById(R.id.txt_cinema_type);
            viewHolder.price = (TextView) convertView.findViewById(R.id.txt_price);
            viewHolder.overtime = (TextView) convertView.findViewById(R.id.txt_overtime);
            viewHolder.room = (TextView) convertView.findViewById(R.id.txt_room);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShowTimeViewHolder) convertView.getTag();
        }

        if (item != null) {
            bindItem(viewHolder, item);
        }

        return convertView;
    }

    public void updateData(JSONArray data, int dispersalOffset) {
        this.items = data;
        // The array and the offset change together before the refresh, so every visible row is
        // rebound with the new offset.
        this.dispersalOffset = dispersalOffset;
        this.notifyDataSetChanged();
    }

    private static class ShowTimeViewHolder {
        public FrameLayout content;
        public TextView beginTime;
        public TextView overtime;
        public TextView cinemaType;
        public TextView room;
        public TextView price;
    }

    /**
     * 数据绑定至Item
     */
    private void bindItem(ShowTimeViewHolder itemHolder, JSONObject item) {
        if (item == null || itemHolder == null)
            return;

        // 时间
        String startTime = JsonUtils.getString(item, "time");
        itemHolder.beginTime.setText(startTime);
        // Used below to reduce the current time to hours and minutes, so that it compares like
        // startTime.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        // Example: a start of "19:30" is parsed, shifted by dispersalOffset through
        // DateUtils.addOffset, and shown as "散场 " followed by the result in HH:mm.
        if (dispersalOffset > 0) {
            Date _startTime = DateUtils.parseDate(startTime, "HH:mm");
            _startTime = DateUtils.addOffset(_startTime, 0, dispersalOffset);
            String offTime = DateUtils.formatDate(_startTime, "HH:mm");
            itemHolder.overtime.setText(String.format("散场 %s", offTime));
        }

        // Visibility is set on every bind, so a recycled row that showed an end time hides it when
        // the offset is 0.
        itemHolder.overtime.setVisibility(dispersalOffset > 0 ? View.VISIBLE : View.INVISIBLE);

        // 放映厅
        itemHolder.room.setText(JsonUtils.getString(item, "hall"));

        // 语言、幕式
        itemHolder.cinemaType.setText(String.format("%s%s", JsonUtils.getString(item, "language"), JsonUtils.getString(item, "type")));

        // 价格
        String price = JsonUtils.getString(item, "price");
        // A non-empty price such as "35" becomes "￥35"; null or empty values are set unchanged.
        if (price != null && price.length() > 0) {
            price = String.format("￥%s", price);
        }
        itemHolder.price.setText(price);

        // All the text fields are already set when this block runs, so a failure here only leaves
        // the dimming unchanged.
        try {
            Date _startTime = DateUtils.parseDate(startTime, "HH:mm");
            // Formatting the current time to HH:mm and parsing it back with the same pattern puts
            // both times on one date base, so only hour and minute are compared.
            Date curTime = DateUtils.parseDate(sdf.format(new Date()), "HH:mm");
            // If startTime parses to null, the alpha keeps whatever value the reused view already
            // had.
            if (_startTime != null) {
                // Example: a start of 19:30 at a current time of 20:05 dims the row to 0.4, while
                // a start of 20:30 sets full opacity, which a recycled dimmed row needs.
                if (_startTime.before(curTime)) {
                    itemHolder.content.setAlpha(0.4f);
                } else {
                    itemHolder.content.setAlpha(1f);
                }
            }
        } catch (Exception e) {
            // 忽略时间解析错误
        }
    }
}
