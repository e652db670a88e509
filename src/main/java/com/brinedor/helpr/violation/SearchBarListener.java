/*
 * Drives the search screen's top bar: the action button starts a violation query when the form is
 * confirmable, and the back button hides the keyboard and finishes the activity.
 */
package com.brinedor.helpr.violation;

import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.commonview.TopActiveBarView;

class SearchBarListener implements TopActiveBarView.ActionBarListener {

    final ViolationMainActivity activity;

    SearchBarListener(ViolationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick() {
        // Ignored while a detail view is already open.
        if (activity.detailView == null) {
            // An unconfirmable form only shows the failure toast.
            if (!activity.topBar.getSureSelect()) {
                Toast.makeText(activity, activity.getString(R.string.idcard_serach_failed), Toast.LENGTH_SHORT).show();
            } else {
                activity.showDetailView();
                // Set before addHistoryEntry, which writes this plate into any new history entry.
                activity.violationManager.setPlateNumber(activity.plateNumber);
                activity.violationManager.addHistoryEntry(activity.buildQueryUrl());
                activity.violationManager.setResultListener(new SearchResultListener(this));
                FlurryAgent.logEvent("HelprSearch_Violation违章查询");
            }
        }
    }

    @Override
    public void onBackClick() {
        DensityUtils.hideKeyboard(activity);

        activity.finish();
    }
}
