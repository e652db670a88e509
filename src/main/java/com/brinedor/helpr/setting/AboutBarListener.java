/*
 * Top-bar listener for the about screen: back finishes the activity it was given, and the action
 * button does nothing.
 */
package com.brinedor.helpr.setting;

import com.brinedor.helpr.commonview.TopActiveBarView;

class AboutBarListener implements TopActiveBarView.ActionBarListener {
    final AboutHelprAcitivity activity;

    AboutBarListener(AboutHelprAcitivity activity) {
        super();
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
