package com.brinedor.helpr.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A new day: the header shows the new today's lunar date and the selected day's notes are loaded
 * again.
 */
class CalendarActivity1DateReceiver extends BroadcastReceiver {

    final CalendarActivity1 activity;

    CalendarActivity1DateReceiver(CalendarActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateLunarHeader();
        activity.loadDate(activity.selectedYear, activity.selectedMonth, activity.selectedDay);
    }
}
