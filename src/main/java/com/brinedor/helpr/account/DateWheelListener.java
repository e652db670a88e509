package com.brinedor.helpr.account;

import com.brinedor.helpr.calendar.datepicker.WheelChangeListener;
import com.brinedor.helpr.calendar.datepicker.WheelView;

class DateWheelListener implements WheelChangeListener {
    final AccountDateSelectView selectView;

    DateWheelListener(AccountDateSelectView selectView) {
        this.selectView = selectView;
    }

    /**
     * newValue is the newly selected index. The year at newValue rebuilds the month wheel, and
     * null means no month is preselected.
     */
    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        String year = AccountDateSelectView.years.get(newValue);
        selectView.selectMonth(year, null);
    }
}
