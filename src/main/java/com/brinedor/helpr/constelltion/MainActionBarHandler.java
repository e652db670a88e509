package com.brinedor.helpr.constelltion;

import com.brinedor.helpr.commonview.TopActiveBarView;

/**
 * Action-bar handler for the main screen.
 */
class MainActionBarHandler implements TopActiveBarView.ActionBarListener {
    final ConstelltionMainActivity activity;
    MainActionBarHandler(ConstelltionMainActivity mainActivity)
    {
        this.activity = mainActivity;
    }
    @Override
    public void onSureClick() {
        // The confirm button opens the constellation picker.
        activity.showSelectView();
    }
    @Override
    public void onBackClick() {
        // Back always reports RESULT_OK, then closes the activity.
        activity.setResult(ConstelltionMainActivity.RESULT_OK);
        activity.finish();
    }
}
