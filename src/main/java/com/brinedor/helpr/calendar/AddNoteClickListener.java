/*
 * Launches the schedule editor for a new entry on the activity's selected date and waits for its
 * result under request code 1234.
 */
package com.brinedor.helpr.calendar;

import android.content.Intent;
import android.view.View;

class AddNoteClickListener implements View.OnClickListener {

    final CalendarActivity1 activity;

    AddNoteClickListener(CalendarActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ScheduleAddActivity.class);
        intent.putExtra(ScheduleAddActivity.EXTRA_DATE, activity.selectedDate);
        // Always true here; opening an existing note sets this flag only when its date text
        // carries a time.
        intent.putExtra(ScheduleAddActivity.EXTRA_FLAG, true);
        activity.startActivityForResult(intent, 1234);
    }

}
