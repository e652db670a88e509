/*
 * Top bar listener for the detail fragment: the action button does nothing, and the back button
 * calls goBack on the fragment's activity if the fragment holds one.
 */
package com.brinedor.helpr.ticket;

import com.brinedor.helpr.commonview.TopActiveBarView;

class TicketDetailBarListener implements TopActiveBarView.ActionBarListener {
    final TicketDetailFragment fragment;

    TicketDetailBarListener(TicketDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionClick() {

    }

    @Override
    public void onBackClick() {
        if (fragment.activity != null) {
            fragment.activity.goBack();
        }
    }

}
