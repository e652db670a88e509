/*
 * Closes the common phone screen when the top bar's back button is pressed, using a hold and
 * fade-out transition; the action button does nothing.
 */
package com.brinedor.helpr.commonphone;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;

class BackBarListener implements TopActiveBarView.ActionBarListener {

    final CommonPhoneMainActivity activity;

    BackBarListener(CommonPhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
        // Called after finish so the activity leaves with the fade-out.
        activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    @Override
    public void onActionClick() {

    }
}
