package com.brinedor.helpr.account;

import com.brinedor.helpr.commonview.TopActiveBarView;

/**
 * Top bar handler for statistics. The action button does nothing; back goes to the activity only
 * when it is set.
 */
class StatisticsTopBarListener implements TopActiveBarView.ActionBarListener {

    final AccountStatisticsFragment fragment;

    StatisticsTopBarListener (AccountStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionClick() {

    }

    @Override
    public void onBackClick() {
        if (fragment.activity != null) {
            fragment.activity.popFragment();
        }
    }
}
