/*
 * Connects the detail screen's top bar to the detail view: a back click goes to the view's
 * listener when one is set, and the action button does nothing.
 */
package com.brinedor.helpr.violation;

import com.brinedor.helpr.commonview.TopActiveBarView;

class DetailBarListener implements TopActiveBarView.ActionBarListener {

    final ViolationDetailView view;

    DetailBarListener(ViolationDetailView view) {
        this.view = view;
    }

    @Override
    public void onActionClick() {
        // nop
    }

    @Override
    public void onBackClick() {
        if (view.listener != null) {
            view.listener.onBack();
        }
    }
}
