package com.brinedor.helpr.account;

import com.brinedor.helpr.commonview.TopActiveBarView;

/**
 * Top bar handler for the detail page. Only the back button acts, and only when mainActivity is
 * set.
 */
class DetailTopBarListener implements TopActiveBarView.ActionBarListener {

    final DetailAccountFragment fragment;

    DetailTopBarListener(DetailAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionClick() {

    }

    @Override
    public void onBackClick() {
        if (fragment.mainActivity != null) {
            fragment.mainActivity.popFragment();
        }
    }
}
