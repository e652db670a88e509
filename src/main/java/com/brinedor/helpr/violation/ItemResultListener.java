/*
 * Delivers results of a query rerun from a history row to the activity's detail view, passing the
 * totals as strings and marking the view loaded; when detailView is null the results are dropped.
 */
package com.brinedor.helpr.violation;

import java.util.ArrayList;

class ItemResultListener implements ViolationManager.ResultListener {

    final CityItemClickListener itemListener;

    ItemResultListener(CityItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onResultsLoaded(ArrayList<ViolationRecord> results,
                                int totalMoney, int totalPoints) {
        if (itemListener.activity.detailView != null) {
            itemListener.activity.detailView.setResults(results, String.valueOf(totalMoney), String.valueOf(totalPoints));
            itemListener.activity.detailView.setLoaded(true);
        }
    }
}
