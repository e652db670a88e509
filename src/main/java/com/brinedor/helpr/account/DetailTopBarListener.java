package com.brinedor.helpr.account;

import com.brinedor.helpr.commonview.TopActiveBarView;

/**
 * Top bar handler for the detail page. Only the right button acts, and only when mainActivity is
 * set.
 */
class DetailTopBarListener implements TopActiveBarView.ActionBarListener {

    final DetailAccountFragment fragment;

    DetailTopBarListener(DetailAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        if (fragment.mainActivity != null) {
            fragment.mainActivity.onTopBarRightClick();
        }
    }
}
