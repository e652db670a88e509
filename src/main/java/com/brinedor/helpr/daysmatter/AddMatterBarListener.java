/*
 * Forwards the top bar's callbacks for the add/edit screen. The back button closes that activity
 * with a slide-out-to-the-right animation, and the action button does nothing.
 */
package com.brinedor.helpr.daysmatter;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;

class AddMatterBarListener implements TopActiveBarView.ActionBarListener {

    AddMatterMainActivity activity;

    AddMatterBarListener(AddMatterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick() {

    }

    @Override
    public void onBackClick() {
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.push_right_out);
    }
}
