package com.brinedor.helpr.account;

import com.brinedor.helpr.calendar.datepicker.WheelChangeListener;
import com.brinedor.helpr.calendar.datepicker.WheelView;

class DateWheelListener implements WheelChangeListener {
    final AccountDateSelectView selectView;

    DateWheelListener(AccountDateSelectView accountdateselectview) {
        this.selectView = accountdateselectview;
    }

    /**
     * j is the newly selected index. The year at j rebuilds the month wheel, and null means no
     * month is preselected.
     */
    @Override
    public void onWheelChanged(WheelView wheelview, int i, int j) {
        String s = AccountDateSelectView.years.get(j);
        selectView.selectMonth(s, null);
    }
}
