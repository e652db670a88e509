/*
 * Handles taps in the calendar page's list. Position 0 opens the daily quote screen, and any other
 * position opens ScheduleAddActivity prefilled from that row's note map, read with the key names
 * CalendarNoteListAdapter defines.
 */
package com.brinedor.helpr.infos;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinedor.helpr.calendar.ScheduleAddActivity;
import com.brinedor.helpr.quote.DailyQuoteMainActivity;

import java.util.HashMap;

class CalendarItemClickListener implements AdapterView.OnItemClickListener{
	final infosViewPage2 page;
	
	CalendarItemClickListener(infosViewPage2 page){
		this.page = page;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int pos, long id) {
		
		// The page may be detached, and without an activity nothing can be started.
		if(page.getActivity() == null) 
			return;
		
		if(pos == 0){
			Intent intent = new Intent(page.getActivity(), DailyQuoteMainActivity.class);
			page.getActivity().startActivity(intent);
			
		}else{	
			
			// The row map is read back through the list's adapter at the tapped position, and a
			// null item skips the launch.
			HashMap<String, Object> itmeInfo = (HashMap<String, Object>)page.noteList.getAdapter().getItem(pos);
			
			if(itmeInfo != null){
				// The id stored under flagKey is parsed from its string form, so a non-numeric
				// value throws NumberFormatException.
				int scheduleId = Integer.valueOf((itmeInfo.get(CalendarNoteListAdapter.flagKey).toString()));
				String content = itmeInfo.get(CalendarNoteListAdapter.contentKey).toString();
				// Only a timed note's date_time holds a comma ("3/7,9:5"); an all-day one is just
				// "3/7". This flag is sent as EXTRA_FLAG.
				boolean setTime = itmeInfo.get(CalendarNoteListAdapter.dateTimeKey).toString().contains(",");					
				
				Intent intent = new Intent(page.getActivity(), ScheduleAddActivity.class);
				intent.putExtra(ScheduleAddActivity.EXTRA_ID, scheduleId);
				intent.putExtra(ScheduleAddActivity.EXTRA_FLAG, setTime);
				intent.putExtra(ScheduleAddActivity.EXTRA_INFO, content);
				intent.putExtra(ScheduleAddActivity.EXTRA_DATE, page.selectedDate);
				page.getActivity().startActivity(intent);
			}
		}
	}	
}
