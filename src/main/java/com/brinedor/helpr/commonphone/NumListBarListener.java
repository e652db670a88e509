/*
 * Sends the overlay's back-button press to its NumListCallback as onClose; the action button does
 * nothing.
 */
package com.brinedor.helpr.commonphone;

import com.brinedor.helpr.commonview.TopActiveBarView;

class NumListBarListener implements TopActiveBarView.ActionBarListener {

    final CommonPhoneNumListView numListView;

    NumListBarListener(CommonPhoneNumListView numListView) {
        this.numListView = numListView;
    }

    @Override
    public void onBackClick() {
        // The listener is set after the view is built, so the back button does nothing until then.
        if (numListView.listener != null) {
            numListView.listener.onClose();
        }
    }

    @Override
    public void onActionClick() {

    }
}
