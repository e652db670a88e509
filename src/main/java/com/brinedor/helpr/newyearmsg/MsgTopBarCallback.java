package com.brinedor.helpr.newyearmsg;

import com.brinedor.helpr.commonview.TopActiveBarView;

/**
 * Handles the top bar. The left button does nothing and the right button closes the message
 * screen.
 */
class MsgTopBarCallback implements TopActiveBarView.ActionBarListener {
    final MsgMainActivity activity;

    MsgTopBarCallback(MsgMainActivity msgMainActivity) {
        this.activity = msgMainActivity;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        this.activity.finish();
    }
}
