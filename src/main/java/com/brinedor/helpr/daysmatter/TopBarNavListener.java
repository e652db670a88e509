/*
 * Top bar handler for the days-matter screen: back navigates up to the parent activity through
 * NavUtils, and the right button does nothing.
 */
package com.brinedor.helpr.daysmatter;

import android.support.v4.app.NavUtils;

import com.brinedor.helpr.commonview.TopActiveBarView;

class TopBarNavListener
implements TopActiveBarView.ActionBarListener {
    final DaysMatterMainActivity activity;

    TopBarNavListener(DaysMatterMainActivity daysMatterMainActivity) {
        this.activity = daysMatterMainActivity;
    }

    @Override
    public void onBackClick() {
        NavUtils.navigateUpFromSameTask(this.activity);
    }

    @Override
    public void onRightClick() {
    }
}
