/*
 * Feeds a ListView with cinemas from a JSONArray, one JSONObject per row, showing name, address
 * and a distance label. Rows are recycled through a holder stored in each view's tag, and
 * bindCinema fills them. The distance comes from the cinema's own distance field when it has one,
 * and is otherwise computed from the device location. updateCinemas swaps the whole array and
 * refreshes the list, which lets filtered results replace the full list.
 */
package com.brinedor.helpr.movie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.location.LocationManager2;
import com.brinedor.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieCinemaListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null; getCount then reports 0 and getItem returns null.
     */
    private JSONArray cinemas;

    public MovieCinemaListAdapter(Context context, JSONArray cinemas) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.cinemas = cinemas;
    }

    @Override
    public int getCount() {
        return cinemas != null ? cinemas.length() : 0;
    }

    @Override
    public Object getItem(int position) {
        Object obj = null;
        try {
            // An out-of-range position makes JSONArray.get throw; the exception is printed and
            // null is returned, so getView skips binding.
            obj = cinemas != null ? cinemas.get(position) : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow a cinema across updateCinemas.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every element is a JSONObject; any other element type throws
        // ClassCastException.
        final JSONObject cinema = (JSONObject) this.getItem(position);
        CinemaViewHolder viewHolder = null;

        // A new row is inflated only when no view is offered for reuse; otherwise the holder saved
        // with setTag is reused, which avoids repeating the findViewById lookups.
        if (null == convertView) {
            convertView = this.inflater.inflate(R.layout.view_movie_cinema_cell, parent, false);
            viewHolder = new CinemaViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_title);
            viewHolder.detailText = (TextView) convertView.findViewById(R.id.txt_detail);
            viewHolder.distanceText = (TextView) convertView.findViewById(R.id.txt_distance);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CinemaViewHolder) convertView.getTag();
        }

        // A null item skips binding, and the row is returned as it is.
        if (cinema != null) {
            bindCinema(viewHolder, cinema);
        }

        return convertView;
    }

    public void updateCinemas(JSONArray data) {
        this.cinemas = data;
        // The adapter keeps the caller's array, and notifyDataSetChanged makes the list query
        // getCount and getView again.
        this.notifyDataSetChanged();
    }

    private static class CinemaViewHolder {
        public TextView nameText;
        public TextView detailText;
        public TextView distanceText;
    }

    private void bindCinema(CinemaViewHolder itemHolder, JSONObject cinema) {
        if (cinema == null || itemHolder == null)
            return;

        String title = JsonUtils.getString(cinema, "cinemaName");
        String addr = JsonUtils.getString(cinema, "address");
        double latitude = JsonUtils.getDouble(cinema, "latitude");
        double longitude = JsonUtils.getDouble(cinema, "longitude");

        int distance = 0;

        // A distance supplied in the JSON takes priority, but it is set to 0 when the cinema's
        // coordinates are both 0, which hides the label.
        if (cinema.has("distance")) {
            distance = JsonUtils.getInt(cinema, "distance");
            if (latitude == 0 && longitude == 0) {
                distance = 0;
            }
        } else if (latitude > 0 && longitude > 0 && LocationManager2.getInstance().getLocation() != null && LocationManager2.getInstance().getLocation().latitude != 0 && LocationManager2.getInstance().getLocation().longitude != 0) {
            distance = (int) MovieManager.calcDistance(LocationManager2.getInstance().getLocation().latitude, LocationManager2.getInstance().getLocation().longitude, latitude, longitude);
        }

        // Example: a distance of 1500 gives "1.5公里"; a distance of 0, meaning no data, gives an
        // empty label because it is below 1.
        String distDisplay = String.format("%.1f公里", (float) distance / 1000);
        if (distance < 1) {
            distDisplay = "";
        }

        itemHolder.nameText.setText(title);
        itemHolder.detailText.setText(addr);
        itemHolder.distanceText.setText(distDisplay);
    }
}
