/*
 * Opens the detail view for a tapped search-history row: the row's car number becomes its title,
 * the row's stored query URL is requested again, and ItemResultListener receives the results.
 */
package com.brinedor.helpr.violation;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {

    final ViolationMainActivity activity;

    CityItemClickListener(ViolationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (position < activity.historyList.size()) {
            // Taps while a detail view is open are ignored.
            if (activity.detailView == null) {
                activity.showDetailView();
                activity.detailView.setTitle(activity.historyList.get(position).get(ViolationHistoryAdapter.KEY_CAR_NUMBER));
                activity.violationManager.addHistoryEntry(activity.historyList.get(position).get(ViolationHistoryAdapter.KEY_URL));
                // The request starts before this listener is set; results go to whichever listener
                // is set when parseViolations runs.
                activity.violationManager.setResultListener(new ItemResultListener(this));
            }
        }
    }
}
