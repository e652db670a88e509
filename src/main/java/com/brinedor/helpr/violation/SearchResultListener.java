/*
 * Delivers results of a query started from the search button to the activity's detail view as
 * strings of the totals and marks it loaded; results are dropped when detailView is null.
 */
package com.brinedor.helpr.violation;

import java.util.ArrayList;

class SearchResultListener implements ViolationManager.ResultListener {

    final SearchBarListener searchListener;

    SearchResultListener(SearchBarListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public void onResultsLoaded(ArrayList<ViolationRecord> results, int totalMoney, int totalPoints) {
        if (searchListener.activity.detailView != null) {
            searchListener.activity.detailView.setResults(results, String.valueOf(totalMoney), String.valueOf(totalPoints));
            searchListener.activity.detailView.setLoaded(true);
        }
    }
}
