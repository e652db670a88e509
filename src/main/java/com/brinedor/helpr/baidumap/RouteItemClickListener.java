package com.brinedor.helpr.baidumap;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped plan goes to the listener: its route for driving and walking, the plan itself for
 * transit. The type is the one of the plans the list shows.
 */
class RouteItemClickListener implements AdapterView.OnItemClickListener {

    final BaiduMapSearchRouteView searchView;

    RouteItemClickListener(BaiduMapSearchRouteView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (searchView.listener == null) {
            return;
        }
        String title = searchView.startName + "-" + searchView.endName;
        switch (searchView.routeAdapter.planType) {
            case 1:
                searchView.listener.onRouteSelected(title, searchView.drivingResult.getPlan(position).getRoute(0), 1);
                break;
            case 2:
                searchView.listener.onTransitPlanSelected(searchView.transitResult.getPlan(position), 2);
                break;
            case 3:
                searchView.listener.onRouteSelected(title, searchView.walkingResult.getPlan(position).getRoute(0), 3);
                break;
        }
    }
}
