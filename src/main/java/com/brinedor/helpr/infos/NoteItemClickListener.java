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
		
		HashMap<String, Object> item = this.page.noteItems.get(position);
		// KEY_ITEM_FLAG holds the item id and is parsed from its string form.
		int itemID = Integer.valueOf(item.get(CalendarNoteListAdapter.KEY_ITEM_FLAG).toString());
		String itemInfo = item.get(CalendarNoteListAdapter.KEY_ITEM_CONTENT).toString();
		// True when the note has a date/time value, false for an empty one.
		boolean itemFlag = !item.get(CalendarNoteListAdapter.KEY_DATE_TIME).equals("");
		
		Intent intent = new Intent(this.page.getActivity(),ScheduleAddActivity.class);
		intent.putExtra(ScheduleAddActivity.idExtra, itemID);
		intent.putExtra(ScheduleAddActivity.flagExtra, itemFlag);
		intent.putExtra(ScheduleAddActivity.infoExtra, itemInfo);
		// The editor receives the date currently shown on the page.
		intent.putExtra(ScheduleAddActivity.dateExtra, this.page.currentDate);
		this.page.getActivity().startActivity(intent);
	}

}
