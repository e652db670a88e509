package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu search SDK's driving or walking plan (not served): one route with its
 * length in metres and time in seconds.
 */
public class MKRoutePlan {

    final MKRoute route = new MKRoute();
    int distance;
    int time;

    public int getDistance() {
        return distance;
    }

    public int getTime() {
        return time;
    }

    public MKRoute getRoute(int index) {
        return route;
    }
}
