package com.brinedor.helpr.infos;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinedor.helpr.calendar.ScheduleAddActivity;

import java.util.HashMap;

/**
 * 记事点击事件
 */
class NoteItemClickListener implements AdapterView.OnItemClickListener {
	
	final infosViewPage2 page;
	
	NoteItemClickListener(infosViewPage2 view) {
		this.page = view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 笔记详情
		if (this.page.getActivity() == null)
			return;
		
		HashMap<String, Object> item = (HashMap<String, Object>) this.page.noteList.getAdapter().getItem(position);
		// flagKey holds the item id and is parsed from its string form.
		int itemID = Integer.valueOf(item.get(CalendarNoteListAdapter.flagKey).toString());
		String itemInfo = item.get(CalendarNoteListAdapter.contentKey).toString();
		// True when the note's date_time holds a time ("3/7,9:5"); an all-day one is just "3/7".
		boolean itemFlag = item.get(CalendarNoteListAdapter.dateTimeKey).toString().contains(",");
		
		Intent intent = new Intent(this.page.getActivity(),ScheduleAddActivity.class);
		intent.putExtra(ScheduleAddActivity.EXTRA_ID, itemID);
		intent.putExtra(ScheduleAddActivity.EXTRA_FLAG, itemFlag);
		intent.putExtra(ScheduleAddActivity.EXTRA_INFO, itemInfo);
		// The editor receives the date currently shown on the page.
		intent.putExtra(ScheduleAddActivity.EXTRA_DATE, this.page.selectedDate);
		this.page.getActivity().startActivity(intent);
	}

}
