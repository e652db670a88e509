package com.brinedor.helpr.account;

import com.brinedor.helpr.commonview.TopActiveBarView;

/**
 * Top bar handler for statistics. Left click does nothing; right click goes to the activity only
 * when it is set.
 */
class StatisticsTopBarListener implements TopActiveBarView.ActionBarListener {

    final AccountStatisticsFragment fragment;

    StatisticsTopBarListener (AccountStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        if (fragment.activity != null) {
            fragment.activity.onTopBarRightClick();
        }
    }
}
