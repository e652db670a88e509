/*
 * Starts a transit route search from the location held by LocationManager2 to the main activity's
 * stored coordinates. It first sets the activity's route type to 2, so step navigation reads items
 * from the transit overlay.
 */
package com.brinedor.helpr.baidumap;

import android.view.View;

import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.brinedor.helpr.location.LocationManager2;

class TransitRouteClickListener implements View.OnClickListener {

    final BaiduMapMainActivity mainActivity;


    TransitRouteClickListener(BaiduMapMainActivity mainActivity) {

        this.mainActivity = mainActivity;
    }


    @Override
    public void onClick(View view) {
        MKPlanNode start = new MKPlanNode();
        // Each degree value is multiplied by 1e6 and cast to int, dropping the fraction, e.g. a
        // longitude of 121.4737015 becomes 121473701.
        start.pt = new GeoPoint((int) (LocationManager2.getInstance().getLocation().latitude* 1e6), (int) (LocationManager2.getInstance().getLocation().longitude* 1e6));
        MKPlanNode end = new MKPlanNode();
        end.pt = new GeoPoint((int) (mainActivity.latitude * 1e6), (int) (mainActivity.longitude * 1e6));
        mainActivity.routeType = 2;
        mainActivity.searchRoute(start, end, 2);
    }
}
