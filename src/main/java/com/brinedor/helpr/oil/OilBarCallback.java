/*
 * Closes the oil-price screen when the top bar's back button is pressed; the bar's action button
 * does nothing.
 */
package com.brinedor.helpr.oil;

import com.brinedor.helpr.commonview.TopActiveBarView.ActionBarListener;

class OilBarCallback implements ActionBarListener {
    final OilMainActivity activity;

    OilBarCallback(OilMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onActionClick() {

    }
}
