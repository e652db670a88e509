/*
 * Adapter that turns note maps into CalendarNoteItemView rows. setItems swaps the list and takes a
 * snapshot of today's date and the current hour and minute. getView parses each row's date_time
 * and colors the row from compareDate, which uses the single date given to setNoteDate, and from
 * isTimeEarlier, which uses the row's own time. Because the clock is read only in setItems, the
 * coloring reflects the moment the items were last set.
 */
package com.brinedor.helpr.infos;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CalendarNoteListAdapter extends BaseAdapter{
	
	Context context;
	/**
	 * CalendarItemClickListener reads the same maps with these keys, so renaming one affects both
	 * classes.
	 */
	public static String dateTimeKey = "date_time";
	public static String contentKey = "item_content";
	public static String noClockKey = "no_colck";
	public static String flagKey = "item_flag";

	private Integer todayDate[];
	private Integer noteDate[];
	private Integer nowTime[];
	/**
	 * Reset to null in each getView call and left null for all-day notes, so isTimeEarlier returns
	 * false for those.
	 */
	private Integer noteTime[];
	
	ArrayList<HashMap<String, Object>> items;


	public CalendarNoteListAdapter(Context context){
		this.context = context;		
		items = new ArrayList<HashMap<String, Object>>();		
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {	
		// Positions past the end give null instead of throwing, and CalendarItemClickListener
		// checks for that null.
		return (items == null || pos >= items.size()) ? null : items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final HashMap<String, Object> item = items.get(position);
		
		String dateTime = item.get(CalendarNoteListAdapter.dateTimeKey).toString();
		String showDate = "";
		String showTime = "";
		String content = item.get(CalendarNoteListAdapter.contentKey).toString();
		noteTime = null;
		int noColck = (Integer)item.get(CalendarNoteListAdapter.noClockKey);	
		
		if(!dateTime.equals("")) {  
			try{
				// For example, "3/7,9:5" gives date "3/7", time "9:5" and noteTime {9, 5}; a value
				// without a comma is shown with the fixed all-day label.
				if(dateTime.contains(",")){
					showDate = dateTime.split(",")[0];
					showTime = dateTime.split(",")[1];	
					
					String timeStr = showTime;
					noteTime = new Integer[]{Integer.valueOf(timeStr.split(":")[0]), Integer.valueOf(timeStr.split(":")[1])};
				}else{
					showDate = dateTime;
					showTime = "全天";
				}			
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		// compareDate gets the adapter-wide noteDate, not a date from this row, so every row gets
		// the same difDate.
		float difDate = compareDate(noteDate, todayDate);
		boolean hadPast = isTimeEarlier(noteTime, nowTime);	
		
		CalendarNoteItemView itemView = (CalendarNoteItemView)convertView;
		
		if(itemView == null)
			itemView = new CalendarNoteItemView(context, null);
		
		
		itemView.setData(showDate, showTime, content);		
		itemView.applyColorState(noColck == 1 , difDate, hadPast);
		itemView.setLayoutParams(new android.widget.AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
		
	
		return itemView;
	}

	public void setItems(ArrayList<HashMap<String, Object>> items) {
		this.items = items;	

		Calendar c = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so 1 is added to give a month from 1 to 12.
		todayDate = new Integer[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE)};
		nowTime = new Integer[]{c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
		
		this.notifyDataSetChanged();
	}
	
	public void setNoteDate(Integer[] noteDate){
		this.noteDate = noteDate;
	}
	
	
	/**
    * 判断noteTime（时、分）是否早于nowTime，早于返回true，否则返回false
    */
   private boolean isTimeEarlier(Integer[] noteTime,Integer[] nowTime) {
	   // Missing or short arrays count as not earlier. For example, note {9, 5} against now {10,
	   // 0} is true, while {10, 0} against {10, 0} is false because equal times are not earlier.
	   if(noteTime == null || nowTime == null)
		   return false;
	   
	   if(nowTime.length < 2 || noteTime.length < 2)
		   return false;
	   else{
		   if(noteTime[0] >= nowTime[0]){
			   if(noteTime[0] > nowTime[0]){
				   return false;
			   }
			   else{
				   if(noteTime[1] >= nowTime[1])
					   return false;
				   else
					   return true;
			   }
		   }
		   else
			   return true;
	   }
   }
   
   /**
    * Returns 3 when the note date is later or either date is missing, 2 on the same day, and 1
    * when it is earlier. With equal years, month 3 day 7 against month 3 day 9 falls through every
    * branch to 1.
    */
   private float compareDate(Integer[] noteDate, Integer[] todayDate){
	   float result = 1;
	   
	   if(noteDate == null || todayDate == null)
		   return 3;
	   
	   if(noteDate.length < 3 || todayDate.length < 3)
		   return 3;
	   
	   if(noteDate[0] >= todayDate[0]){
		   if(noteDate[0] > todayDate[0]){
			   return 3;
		   }
		   else{
			   if(noteDate[1] >= todayDate[1]){
				   if(noteDate[1] > todayDate[1]){
					   return 3;
				   }
				   else{
					   if(noteDate[2] >= todayDate[2]){
						   if(noteDate[2] > todayDate[2]){
							   return 3;
						   }else{
							   return 2;
						   }						   
					   }
				   }				   
			   }
		   }
	   }	   
	   
	   return result;
   }
   

	class CalendarNoteViewHolder{
		TextView dateView, contentView;
		FrameLayout iconContainer;
		RelativeLayout rowLayout;		
	}	
}
