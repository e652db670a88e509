/*
 * Opens ScheduleAddActivity so a new schedule can be added for the calendar's currently selected
 * date.
 */
package com.brinedor.helpr.calendar;

import android.content.Intent;
import android.view.View;

class AddScheduleClickListener implements View.OnClickListener {
	final CalendarActivity activity;

	AddScheduleClickListener(CalendarActivity calendarActivity) {
		activity = calendarActivity;
	}

	@Override
	public void onClick(View v) {
		Intent i=new Intent(activity,ScheduleAddActivity.class);//跳转到添加日程页面
		i.putExtra(ScheduleAddActivity.EXTRA_DATE, activity.selectedDate);
		i.putExtra(ScheduleAddActivity.EXTRA_FLAG, true);
		// Request code 1234 tells this result apart from the 1235 used when an existing note is
		// opened for editing.
		activity.startActivityForResult(i, 1234);
	}
}
