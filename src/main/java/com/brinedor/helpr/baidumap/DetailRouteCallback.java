/*
 * Swaps the main activity's panels in response to the detail-route view's back and step events.
 * Back tears the detail view down; a step choice switches to the single-step panel and hands the
 * stored plan or route to the activity's display method for its route type.
 */
package com.brinedor.helpr.baidumap;

import android.view.View;
import android.view.ViewGroup;

class DetailRouteCallback implements BaiduMapDetailRouteView.DetailRouteListener {

    final BaiduMapMainActivity mainActivity;
    private final ViewGroup container;


    DetailRouteCallback(BaiduMapMainActivity mainActivity, ViewGroup container) {
        this.mainActivity = mainActivity;
        this.container = container;
    }

    @Override
    public void onBack() {
        container.removeView(mainActivity.detailView);
        // Clearing the reference lets a later route selection build a fresh detail view, since
        // SearchRouteCallback only builds one when this is null.
        mainActivity.detailView = null;
        mainActivity.detailShown = false;
        if (mainActivity.searchView != null) {
            mainActivity.searchView.bringToFront();
        }
    }

    @Override
    public void onStepSelected(final int stepIndex, final int routeType, String stepDetail) {
        if (mainActivity.detailView != null) {
            mainActivity.detailView.setVisibility(View.GONE);
        }
        if (mainActivity.searchView != null) {
            mainActivity.searchView.setVisibility(View.GONE);
        }
        mainActivity.routeSelectLayout.setVisibility(View.GONE);
        mainActivity.detailItemLayout.setVisibility(View.VISIBLE);
        // Type 2 uses the stored transit plan, and types 1 and 3 use the stored route; any other
        // type only changes which panels are visible.
        switch (routeType) {
            case 2:
                mainActivity.showTransitRoute(mainActivity.transitPlan, routeType,
                        stepIndex, stepDetail);
                break;
            case 1:
            case 3:
                mainActivity.showDrivingRoute(mainActivity.route, routeType,
                        stepIndex, stepDetail);
                break;
        }
    }

}
