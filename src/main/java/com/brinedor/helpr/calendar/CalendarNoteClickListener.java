/*
 * Opens ScheduleAddActivity to edit the tapped note. It passes the note's id, text and time flag
 * along with the selected date, using request code 1235.
 */
package com.brinedor.helpr.calendar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinedor.helpr.infos.CalendarNoteListAdapter;

import java.util.HashMap;

class CalendarNoteClickListener implements AdapterView.OnItemClickListener {
	final CalendarActivity activity;

	CalendarNoteClickListener(CalendarActivity calendarActivity) {
		activity = calendarActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes noteItems directly, so that list must stay in the adapter's item
		// order.
		HashMap<String, Object> hashMap=activity.noteItems.get(position);
		// flagKey holds the schedule id as text; a non-numeric value throws
		// NumberFormatException.
		int scheduleId=Integer.valueOf(hashMap.get( CalendarNoteListAdapter.flagKey).toString());
		String description=hashMap.get( CalendarNoteListAdapter.contentKey).toString();
		// The time flag is true only when the date-time text contains a comma; a value that is not
		// a String throws ClassCastException.
		boolean timeFlag=((String)hashMap.get( CalendarNoteListAdapter.dateTimeKey)).contains(",");

		Intent i =new Intent(activity,ScheduleAddActivity.class);//跳转到添加日程页面
		i.putExtra(ScheduleAddActivity.EXTRA_ID, scheduleId);
		i.putExtra(ScheduleAddActivity.EXTRA_FLAG, timeFlag);
		i.putExtra(ScheduleAddActivity.EXTRA_INFO, description);
		i.putExtra(ScheduleAddActivity.EXTRA_DATE, activity.selectedDate);
		activity.startActivityForResult(i, 1235);
	}
}
