/*
 * Forwards the detail view's back request to the activity, which closes the detail view.
 */
package com.brinedor.helpr.violation;

class DetailBackListener implements ViolationDetailView.DetailViewListener {

    final ViolationMainActivity activity;

    DetailBackListener(ViolationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.closeDetailView();
    }
}
