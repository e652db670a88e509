package com.brinedor.helpr.account;

import com.brinedor.helpr.commonview.TopActiveBarView;

/**
 * Top bar handler. The action button does nothing; back goes to mainActivity only when it is set.
 */
class MyAccountTopBarListener implements TopActiveBarView.ActionBarListener {

    final MyAccountFragment fragment;

    MyAccountTopBarListener(MyAccountFragment fragment) {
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
