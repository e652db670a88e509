package com.brinedor.helpr.account;

import com.brinedor.helpr.commonview.TopActiveBarView;

/**
 * Top bar handler. Left does nothing; right forwards to mainActivity only when it is set.
 */
class MyAccountTopBarListener implements TopActiveBarView.ActionBarListener {

    final MyAccountFragment fragment;

    MyAccountTopBarListener(MyAccountFragment fragment) {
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
