/*
 * Routes the list screen's top bar: the back button navigates up to the parent activity through
 * NavUtils, and the action button does nothing.
 */
package com.brinedor.helpr.daysmatter;

import android.support.v4.app.NavUtils;

import com.brinedor.helpr.commonview.TopActiveBarView;

class DaysMatterBarListener implements TopActiveBarView.ActionBarListener{

    DaysMatterMainActivity activity;

    DaysMatterBarListener(DaysMatterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick() {

    }

    @Override
    public void onBackClick() {
        NavUtils.navigateUpFromSameTask(activity);
    }
}
