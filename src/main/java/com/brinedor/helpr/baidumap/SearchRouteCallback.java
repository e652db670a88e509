/*
 * Turns choices made in the route search view into the main activity's detail route view. Back
 * removes the search view and clears its reference and shown flag. A chosen route or transit plan
 * opens the detail view only when none exists, so selections made while one is shown are ignored.
 */
package com.brinedor.helpr.baidumap;

import android.view.ViewGroup;

import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKTransitRoutePlan;

class SearchRouteCallback implements BaiduMapSearchRouteView.SearchRouteListener {

    final BaiduMapMainActivity mainActivity;
    private final ViewGroup container;


    SearchRouteCallback(BaiduMapMainActivity mainActivity, ViewGroup container) {
        this.mainActivity = mainActivity;
        this.container = container;
    }

    @Override
    public void onBack() {
        container.removeView(mainActivity.searchView);
        mainActivity.searchView = null;
        mainActivity.searchShown = false;
    }

    @Override
    public void onRouteSelected(String placeName, MKRoute route, int type) {
        if (mainActivity.detailView == null) {
            // detailView was null on entry and is dereferenced right after this, so this call is
            // relied on to create it.
            mainActivity.showDetailRoute(type);
            mainActivity.route = route;
            mainActivity.detailView
                    .showRoute(placeName, route, type);
        }
    }

    @Override
    public void onTransitPlanSelected(MKTransitRoutePlan plan, int type) {
        if (mainActivity.detailView == null) {
            mainActivity.showDetailRoute(type);
            TransitOverlay routeOverlay = new TransitOverlay(
                    mainActivity, mainActivity.mapView);
            routeOverlay.setData(plan);
            mainActivity.detailView
                    .showTransitRoute(plan.getContent(), routeOverlay, type);
            // Storing the plan lets DetailRouteCallback replay it when a step is chosen.
            mainActivity.transitPlan = plan;
        }
    }

}
