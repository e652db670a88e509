/*
 * Handles a tap on a calendar grid cell. A cell of the shown month becomes the selection and
 * reloads its notes. Cells before the month go to the previous month, and cells after it go to the
 * next month.
 */
package com.brinedor.helpr.calendar;

import android.view.View;
import android.widget.AdapterView;

class CalendarDayClickListener implements AdapterView.OnItemClickListener {
	final CalendarActivity activity;

	CalendarDayClickListener(CalendarActivity calendarActivity) {
		activity = calendarActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int firstPosition=activity.viewAdapter.getFirstDayIndex();
		int lastPosition=activity.viewAdapter.getLastDayIndex();
		int columnCount=activity.viewAdapter.getColumnCount();
		if(firstPosition<=position&&position<=lastPosition){
			activity.viewAdapter.selectPosition(position);
			String selectedStr=activity.viewAdapter.getCellText(position);

			// The cell text is comma-separated, and only its first part, the day number, is
			// parsed.
			String[] strs=selectedStr.split(",");
			int day=Integer.valueOf(strs[0]);
			
			int year=activity.viewAdapter.getSelectedYear();
			int month=activity.viewAdapter.getSelectedMonth();

			// The weekday depends only on the grid position: position 8 gives (8+6)%7 = 0, and
			// position 13 gives 5.
			int weekday=(position+6) % 7;
			// Year, month, day and weekday are appended in that order to selectedDate, which is
			// later sent as EXTRA_DATE.
			activity.selectedDate.add(year);
			activity.selectedDate.add(month);
			activity.selectedDate.add(day);
			activity.selectedDate.add(weekday);
			activity.refreshNoteList(year, month, day);
	
		}else if(position<firstPosition&&position>=columnCount){//上个月的格子
			activity.showPreviousMonth();
		}else if(position>lastPosition){//下个月的格子
			activity.showNextMonth();
		}
	
	
	}
}
