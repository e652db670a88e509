/*
 * Opens ScheduleAddActivity from the calendar page with id -1, the time flag set to true and the
 * page's selected date.
 */
package com.brinedor.helpr.infos;

import android.content.Intent;
import android.view.View;

import com.brinedor.helpr.calendar.ScheduleAddActivity;

class AddScheduleClickListener implements View.OnClickListener {
	
	final infosViewPage2 page;
	
	AddScheduleClickListener(infosViewPage2 page){
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		
		// A page not attached to an activity has no context to start from, so the click is
		// ignored.
		if(page.getActivity() == null) 
			return;
		
		Intent intent = new Intent(page.getActivity(), ScheduleAddActivity.class);
		intent.putExtra(ScheduleAddActivity.EXTRA_ID, -1);
		intent.putExtra(ScheduleAddActivity.EXTRA_FLAG, true);
		intent.putExtra(ScheduleAddActivity.EXTRA_DATE, page.selectedDate);
		page.getActivity().startActivity(intent);			
	}
}
