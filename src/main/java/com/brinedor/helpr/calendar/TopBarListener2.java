/*
 * Top bar handler for the calendar activity: back closes the activity and the action button does
 * nothing.
 */
package com.brinedor.helpr.calendar;

import com.brinedor.helpr.commonview.TopActiveBarView;

class TopBarListener2 implements TopActiveBarView.TopBarClickListener {

    final CalendarActivity1 activity;

    TopBarListener2(CalendarActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick() {
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

}
