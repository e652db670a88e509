/*
 * Receives the map search service's answers and writes them into the shared
 * BaiduMapSearchRouteView: its stored result fields, its route adapter, and its suggestion list
 * with that list's adapter.
 */
package com.brinedor.helpr.baidumap;

import android.view.View;

import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

/**
 * Route search answers: each result is kept and listed with its type (1 driving, 2 transit, 3
 * walking), and the progress stops. A failed search lists nothing new. Place suggestions fill the
 * start input's drop-down.
 */
class SearchCallback implements MKSearchListener {

    /**
     * The view whose fields and adapters every callback writes; the callbacks keep no state of
     * their own.
     */
    final BaiduMapSearchRouteView searchView;

    SearchCallback(BaiduMapSearchRouteView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
        // The progress is hidden before the check, so a failed or empty answer still ends the
        // wait.
        searchView.titleBar.setProgressVisiable(View.INVISIBLE);
        // Error 0 counts as success; on any other code the previous result and list stay as they
        // were.
        if (result != null && error == 0) {
            searchView.drivingResult = result;
            searchView.routeAdapter.setDrivingResult(result, 1);
        }
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
        searchView.titleBar.setProgressVisiable(View.INVISIBLE);
        if (result != null && error == 0) {
            searchView.transitResult = result;
            searchView.routeAdapter.setTransitResult(result, 2);
        }
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
        searchView.titleBar.setProgressVisiable(View.INVISIBLE);
        if (result != null && error == 0) {
            searchView.walkingResult = result;
            searchView.routeAdapter.setWalkingResult(result, 3);
        }
    }

    @Override
    public void onGetSuggestionResult(MKSuggestionResult result, int error) {
        // A failed suggestion search leaves the drop-down showing the earlier suggestions.
        if (result == null || error != 0) {
            return;
        }
        // The shared list is cleared and refilled in place, so the adapter is handed the same list
        // object each time; only each suggestion's key is kept.
        searchView.suggestions.clear();
        for (int i = 0; i < result.getSuggestionNum(); i++) {
            searchView.suggestions.add(result.getSuggestion(i).key);
        }
        searchView.suggestionAdapter.setItems(searchView.suggestions);
    }
}
