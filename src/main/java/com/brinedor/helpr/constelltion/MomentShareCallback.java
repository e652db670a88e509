/*
 * Share callback that keeps the activity but does nothing with it.
 */
package com.brinedor.helpr.constelltion;

import com.brinedor.helpr.share.ShareUtils;

class MomentShareCallback implements ShareUtils.ShareCallback{
    final ConstelltionMainActivity activity;
    MomentShareCallback(ConstelltionMainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    /**
     * The result and cancel flags are ignored.
     */
    @Override
    public void onShareResult(boolean result, boolean cancel) {
    }
}
