package com.brinedor.helpr.newyearmsg;

import com.brinedor.helpr.commonview.TopActiveBarView;

/**
 * Handles the top bar. The back button closes the message screen and the sure button does
 * nothing.
 */
class MsgTopBarCallback implements TopActiveBarView.ActionBarListener {
    final MsgMainActivity activity;

    MsgTopBarCallback(MsgMainActivity msgMainActivity) {
        this.activity = msgMainActivity;
    }

    @Override
    public void onActionClick() {
    }

    @Override
    public void onBackClick() {
        this.activity.finish();
    }
}
