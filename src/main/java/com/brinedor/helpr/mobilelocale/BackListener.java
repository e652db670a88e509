/*
 * Handles the top bar's back action for the phone-number lookup screen by hiding the soft keyboard
 * and then finishing the activity; the action button does nothing.
 */
package com.brinedor.helpr.mobilelocale;

import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.commonview.TopActiveBarView;

class BackListener implements TopActiveBarView.ActionBarListener {
    final MobileLocaleMainActivity activity;

    BackListener(MobileLocaleMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        DensityUtils.hideSoftInput(activity);
        this.activity.finish();
    }

    @Override
    public void onActionClick() {
    }
}
