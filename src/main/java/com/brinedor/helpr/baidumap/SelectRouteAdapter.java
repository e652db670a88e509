/*
 * Lists route search results as rows showing a summary, a travel time in whole minutes and a
 * distance. planType picks which of the driving, transit or walking results backs the count, the
 * items and the rows. Each setter replaces one result, switches planType and refreshes the list.
 * The constructor fills all three results with new empty objects, so no result field starts out
 * null.
 */
package com.brinedor.helpr.baidumap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKRoutePlan;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.NumberFormatter;

class SelectRouteAdapter extends BaseAdapter {

    Context context;

    MKWalkingRouteResult walkingResult;

    MKDrivingRouteResult drivingResult;

    MKTransitRouteResult transitResult;

    /**
     * getCount and getItem treat any value other than 1 or 2 as walking.
     */
    int planType = 1; // 1 驾车 2 公交 3 步行

    String startName = "";

    String endName = "";

    public SelectRouteAdapter(Context context) {
        super();
        this.context = context;
        walkingResult = new MKWalkingRouteResult();
        drivingResult = new MKDrivingRouteResult();
        transitResult = new MKTransitRouteResult();
    }

    /**
     * Driving and walking rows show these names joined by a hyphen, e.g. "A-B"; transit rows use
     * the plan's own content text instead.
     */
    public void setEndpoints(String startName, String endName) {
        this.startName = startName;
        this.endName = endName;
    }

    @Override
    public int getCount() {
        if (planType == 1) {
            return drivingResult.getNumPlan();
        } else if (planType == 2) {
            return transitResult.getNumPlan();
        } else {
            return walkingResult.getNumPlan();
        }
    }

    @Override
    public Object getItem(int position) {
        if (planType == 1) {
            return drivingResult.getPlan(position);
        } else if (planType == 2) {
            return transitResult.getPlan(position);
        } else {
            return walkingResult.getPlan(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String content;
        String eta;
        String dist;
        // Driving and walking plans are both MKRoutePlan, so one branch serves both; only type 3
        // reads the walking result, and every other value reaches the driving result.
        if (planType == 1 || planType == 3) {
            MKRoutePlan plan;
            switch (planType) {
                case 3:
                    plan = walkingResult.getPlan(position);
                    break;
                default:
                    plan = drivingResult.getPlan(position);
                    break;
            }
            content = startName + "-" + endName;
            // Integer division by 60 drops the remainder before the 分 (minute) suffix is added, so
            // 150 becomes "2分".
            eta = plan.getTime() / 60 + "分";
            dist = formatDistance(plan.getDistance());
        } else {
            MKTransitRoutePlan plan = transitResult.getPlan(position);
            content = plan.getContent();
            eta = plan.getTime() / 60 + "分";
            dist = formatDistance(plan.getDistance());
        }

        RouteItemHolder holder;

        // The holder stored in the tag caches the three text views, so a recycled row skips the
        // lookups.
        if (convertView == null) {
            holder = new RouteItemHolder();
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(
                    R.layout.view_baidu_map_route_item, null);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.route_content);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.route_time);
            holder.distanceView = (TextView) convertView
                    .findViewById(R.id.route_distance);
            convertView.setTag(holder);
        } else {
            holder = (RouteItemHolder) convertView.getTag();
        }

        holder.contentView.setText(content);
        holder.timeView.setText(eta);
        holder.distanceView.setText(dist);

        return convertView;
    }

    class RouteItemHolder {
        TextView contentView;
        TextView timeView;
        TextView distanceView;
    }

    /**
     * Values below 1000 are shown with 米 (metres); otherwise they are divided by 1000 and shown
     * with 公里 (kilometres), e.g. 2500 becomes NumberFormatter's text for 2.5 followed by 公里.
     */
    private String formatDistance(int distance) {
        if (distance < 1000) {
            return distance + "米";
        } else {
            return NumberFormatter.format(distance / 1000f) + "公里";
        }
    }

    public void reset() {

    }

    /**
     * Each setter assigns the type together with its result before notifying. If the type passed
     * does not match the kind of result passed, rows read whichever other result is stored for
     * that type.
     */
    public void setWalkingResult(MKWalkingRouteResult res, int type) {
        reset();
        planType = type;
        this.walkingResult = res;
        this.notifyDataSetChanged();
    }

    public void setDrivingResult(MKDrivingRouteResult res, int type) {
        reset();
        planType = type;
        this.drivingResult = res;
        this.notifyDataSetChanged();
    }

    public void setTransitResult(MKTransitRouteResult res, int type) {
        reset();
        planType = type;
        this.transitResult = res;
        this.notifyDataSetChanged();
    }

}
