package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu search SDK's result callback (not served). error is 0 on success.
 */
public interface MKSearchListener {
    void onGetDrivingRouteResult(MKDrivingRouteResult result, int error);

    void onGetTransitRouteResult(MKTransitRouteResult result, int error);

    void onGetWalkingRouteResult(MKWalkingRouteResult result, int error);

    void onGetSuggestionResult(MKSuggestionResult result, int error);
}
