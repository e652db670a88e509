/*
 * Top bar listener for the main ticket fragment: the action button does nothing, and the back
 * button calls goBack on the fragment's activity if the fragment holds one.
 */
package com.brinedor.helpr.ticket;

import com.brinedor.helpr.commonview.TopActiveBarView;

class TicketMainBarListener implements TopActiveBarView.ActionBarListener {
    final TicketMainFragment fragment;

    TicketMainBarListener(TicketMainFragment fragment) {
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
