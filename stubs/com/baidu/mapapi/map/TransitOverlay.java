package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKTransitRoutePlan;

/**
 * Stand-in for the Baidu map SDK's transit overlay (not served): one item per step of the plan
 * (walks, rides and transfers in order), titled with the step's text.
 */
public class TransitOverlay extends ItemizedOverlay<OverlayItem> {

    public TransitOverlay(Activity activity, MapView mapView) {
        super(null, mapView);
    }

    public void setData(MKTransitRoutePlan plan) {
        removeAll();
        for (int r = 0; r < plan.getNumRoute(); r++) {
            MKRoute route = plan.getRoute(r);
            for (int i = 0; i < route.getNumSteps(); i++) {
                addItem(new OverlayItem(route.getStep(i).getPoint(), route.getStep(i).getContent(), ""));
            }
        }
    }
}
