package com.brinedor.helpr.constelltion;

import com.brinedor.helpr.share.ShareUtils;

/**
 * Share callback that keeps a reference to the activity.
 */
class WechatShareCallback implements ShareUtils.ShareCallback{
    final ConstelltionMainActivity activity;

    WechatShareCallback(ConstelltionMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The result and cancel flags are ignored.
     */
    @Override
    public void onShareResult(boolean result, boolean cancel) {
    }
}
