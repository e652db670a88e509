/*
 * Opens the schedule editor for a tapped note in the activity's list, passing its id, text and the
 * activity's selected date, and waits for a result under request code 1235.
 */
package com.brinedor.helpr.calendar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinedor.helpr.infos.CalendarNoteListAdapter;

import java.util.HashMap;

class NoteItemClickListener implements AdapterView.OnItemClickListener {

    final CalendarActivity1 activity;

    NoteItemClickListener(CalendarActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        HashMap<String, Object> note = activity.notes.get(position);
        // loadMonthSchedules puts the id as a string under this key, so it is parsed back to an
        // int here.
        int scheduleId = Integer.valueOf(note.get(CalendarNoteListAdapter.flagKey).toString());
        String content = note.get(CalendarNoteListAdapter.contentKey).toString();
        String dateString = (String) note.get(CalendarNoteListAdapter.dateTimeKey);
        // Date text has a comma only when a time of day is shown, as in "3/14,9:30" against "3/14"
        // for midnight, which separates timed entries from date-only ones.
        boolean isReminder = dateString.contains(",");
        Intent intent = new Intent(activity, ScheduleAddActivity.class);
        intent.putExtra(ScheduleAddActivity.EXTRA_ID, scheduleId);
        intent.putExtra(ScheduleAddActivity.EXTRA_FLAG, isReminder);
        intent.putExtra(ScheduleAddActivity.EXTRA_INFO, content);
        intent.putExtra(ScheduleAddActivity.EXTRA_DATE, activity.selectedDate);
        activity.startActivityForResult(intent, 1235);
    }

}
