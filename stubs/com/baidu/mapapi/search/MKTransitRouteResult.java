package com.baidu.mapapi.search;

import java.util.ArrayList;

/** Stand-in for the Baidu search SDK's transit result (not served): its plans. */
public class MKTransitRouteResult {

    final ArrayList<MKTransitRoutePlan> plans = new ArrayList<MKTransitRoutePlan>();

    public int getNumPlan() {
        return plans.size();
    }

    public MKTransitRoutePlan getPlan(int index) {
        return plans.get(index);
    }
}
