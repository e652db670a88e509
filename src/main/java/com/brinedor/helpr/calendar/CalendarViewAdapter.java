/*
 * Supplies the 49 cells of a seven-column month grid. The first row holds weekday names, then come
 * trailing days of the previous month, the chosen month's days and leading days of the next.
 * buildCells stores each cell as a comma-joined string of day text, lunar text, a has/no schedule
 * mark and lunar month text, and getView splits it again to style the cell. updateMonth and
 * setDate first call resetToday, which clears the remembered positions, and then loadMonth
 * rebuilds the cells. refresh rebuilds without that reset, so a tapped selection survives.
 */
package com.brinedor.helpr.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarViewAdapter extends BaseAdapter { 
	
	public interface DayCellListener{
		public void onLunarTextChanged(String lunarText);
		public void onItemHeightChanged(int height);
	}
	

	/**
	 * The grid height reported to the listener; resetToday sets it back to 0 so the next getView
	 * recomputes it.
	 */
	int itemHeight;
	
	private static String[] WEEKDAY_NAMES = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/**
	 * Cell index of the highlighted day; indexes 0 to 6 are the weekday row.
	 */
	public int selectedPosition; 
	
	private int selectedYear;
	private int selectedMonth;
	private int selectedDay;
	
	private int todayYear;
	private int todayMonth;
	private int todayDay;
	
	private ScheduleDAO scheduleDao=null;

	private boolean isLeapYear = false;
	private int daysInMonth = 0;
	private int leadingBlanks = 0;
	private int prevMonthDays = 0;

	/**
	 * Seven rows of seven: the weekday row plus six rows of dates.
	 */
	private String[] cells = new String[7*7];

	private Context context;
	private CalendarHelper calendarHelper = null;
	private LunarCalendar lunarHelper = null;

	private String selectedYearText="";
	private String selectedMonthText="";
	private String selectedDayText="";
	
	DayCellListener listener;

	/**
	 * Index of today's cell, or -1 when today is not in the loaded month.
	 */
	private int todayPosition = -1;
	/**
	 * One index per day that got a schedule mark. The array is sized by the month's entry count,
	 * so it has spare slots when several entries share a day.
	 */
	private int[] schedulePositions = null;

	private String lunarYear = "";
	private String lunarMonth = "";
	private String lunarDay = "";

	/**
	 * 0 until the first updateMonth, so that call always loads lunar data.
	 */
	private int lastLoadedYear = 0;

	/**
	 * The selection to keep across a rebuild, set by selectPosition, or by buildCells when it
	 * finds the selected date; -1 after resetToday.
	 */
	private int pendingSelection = -1;
	public CalendarViewAdapter(Context context) {
		this.resetToday();
		this.context = context;
		this.calendarHelper = new CalendarHelper();
		this.lunarHelper = new LunarCalendar();
	}
	
	public void setListener(DayCellListener listener){
		this.listener = listener;
	}

	/**
	 * Runs before every updateMonth and setDate, so each load starts with a fresh cell array and
	 * no remembered selection.
	 */
	private void resetToday() {
		Calendar todayCalendar = Calendar.getInstance();
		this.todayDay = todayCalendar.get(Calendar.DAY_OF_MONTH);
		this.todayMonth = todayCalendar.get(Calendar.MONTH) + 1;
		this.todayYear = todayCalendar.get(Calendar.YEAR);
		this.todayPosition = -1;
		pendingSelection = -1;
		cells = new String[7*7];
		schedulePositions = null;
		itemHeight = 0;
	}

	public void updateMonth(int monthOffset,int yearOffset,int baseYear,int basMonth,int baseDay) {
		this.resetToday();
		// Turns the offset into a calendar month; above 0, multiples of 12 mean December. Base 11
		// with offset 1 gives 12, so year baseYear and month 12. Offset 2 gives 13, so year
		// baseYear+1 and month 1.
		int month = basMonth + monthOffset;
		int year = baseYear+ yearOffset;
		int newYear = year;
		int newMonth = 0;
		if (month > 0) {
			if (month % 12 == 0) {
					newYear = month / 12 + baseYear-1;
					newMonth = 12;
			} else {
					newYear = month / 12 + baseYear;
					newMonth = month % 12;
			}
		} else {
			// Java division truncates toward zero here. Month 0 gives December of baseYear-1, -3
			// gives September of baseYear-1, and -12 gives December of baseYear-2.
			newYear = baseYear-1 + month / 12;
			newMonth = month % 12 + 12;
			int k = newMonth % 12;
		}
		
		this.selectedYearText=String.valueOf(newYear);
		this.selectedMonthText=String.valueOf(newMonth);
		this.selectedDayText=String.valueOf(baseDay);
		
		// Lunar data is loaded per year, and only when the year changes.
		if(newYear != lastLoadedYear){
			this.lunarHelper.loadYear(newYear, context);
			lastLoadedYear = newYear;
		}
		
		this.loadMonth(Integer.parseInt(this.selectedYearText),Integer.parseInt(this.selectedMonthText));
		this.notifyDataSetChanged();
	}

	/**
	 * Unlike updateMonth, this neither calls loadYear nor updates lastLoadedYear.
	 */
	public void setDate(int year,int month,int day){
		this.resetToday();
		selectedYearText=String.valueOf(year);
		selectedMonthText=String.valueOf(month);
		selectedDayText=String.valueOf(day);
		this.loadMonth(Integer.parseInt(selectedYearText), Integer.parseInt(selectedMonthText));
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cells.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Keeping the index in pendingSelection too lets a later refresh keep this cell selected. The
	 * position has to be a date cell, since cells 0 to 6 hold weekday names that Integer.valueOf
	 * cannot parse.
	 */
	public void selectPosition(int position){
		this.selectedPosition = position;
		this.pendingSelection = position;
		this.setSelectedDay(Integer.valueOf(this.cells[this.selectedPosition].split(",")[0]));
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println("calendar_month:"+position);
		CalendarItem cal;
		if (convertView == null) {
			cal = new CalendarItem(context, null);
		}else{
			cal = (CalendarItem) convertView;
		}
		
		String date = cells[position].split(",")[0];
		String lunar = cells[position].split(",")[1];
		String isSchedule = cells[position].split(",")[2];
		String moonLunar=cells[position].split(",")[3];
		
		
		cal.setLunarHalfTxtSize(false);
		boolean isfirst=false;
		// The weekday row carries title as its lunar field and is drawn as a week flag.
		if (lunar!=null&&!lunar.equals("title")) {
			cal.setIMGVisiable(View.INVISIBLE);
			cal.showDayView();
			// isfirst marks lunar text containing none of 月, 廿, 初, 十 or 卅. In-month cells of this
			// kind get colour 159,227,254 through setText1Color.
			if (lunar.contains("月")||lunar.contains("廿")||lunar.contains("初")||lunar.contains("十")||lunar.contains("卅")) {
			} else {
				isfirst=true;
			}
			// Lunar text of four or more characters is shown at half text size.
			if (lunar.length()>=4) {
				cal.setLunarHalfTxtSize(true);
			}
		} else {
			cal.setIMGVisiable(View.INVISIBLE);
			cal.showWeekFlag();
			cal.setWeekText(date);
		}
				
		cal.setTV2Text(lunar);
		cal.setTV1Text(date);
		cal.setTextColor(Color.WHITE);
		cal.setItemBackground(Color.TRANSPARENT);
		
		// Only cells of the loaded month pass; with 3 leading blanks and 30 days that is indexes
		// 10 to 39.
		if (position < daysInMonth + leadingBlanks + 7
				&& position >= leadingBlanks + 7) {
			
			if (isSchedule.equals("has")) {
				cal.setIMGVisiable(View.VISIBLE);
			} else {
				cal.setIMGVisiable(View.INVISIBLE);
			}

			if(listener != null && itemHeight == 0){
				// Six full rows plus five sixths of one, so an item height of 60 gives 6*60 + 50 =
				// 410. Computed once per reset, at the first in-month cell drawn while a listener
				// is set.
				itemHeight = (cells.length/7 - 1) * cal.getItemHeight() + cal.getItemHeight() * 5/6;
				listener.onItemHeightChanged(itemHeight);
			}
			
			// Columns 0 and 6 are Sunday and Saturday, because WEEKDAY_NAMES starts with 周日.
			if (position % 7 == 0 || position % 7 == 6) {
				cal.setTextColor(Color.rgb(159, 227, 254));
			} 
					
			if (isfirst) {
				cal.setText1Color(Color.rgb(159, 227, 254));
			}

			if (this.selectedPosition == position && this.selectedPosition>=7) {
				if (isfirst) {
					cal.setTextColor(Color.BLACK);
					cal.setText1Color(Color.RED);
				} else {
					cal.setTextColor(Color.BLACK);
				}

					cal.setItemBackground(Color.WHITE);
					if(listener != null){
						// 农历, then the cell's lunar month text, then the lunar date for the
						// selected year and month; date holds the cell's day number here.
						String text = "农历"+moonLunar+this.lunarHelper.getLunarDate(context, Integer.valueOf(this.selectedYearText), Integer.valueOf(this.selectedMonthText), Integer.valueOf(date), true);
						listener.onLunarTextChanged(text);
					}
			}

			// Checked after the selected state, so today's text turns red even when selected. Its
			// background stays white only when today is also selected; otherwise it gets
			// transparent_20.
			if (this.todayPosition == position) {
				cal.setTextColor(Color.RED);

					cal.setItemBackground(Color.WHITE);
					if(todayPosition != selectedPosition)
						cal.setItemBackground(context.getResources().getColor(R.color.transparent_20));
			}
		} else {
			// Days of the neighbouring months turn grey; the weekday row stays white.
			if(position>=7)
			cal.setTextColor(Color.GRAY);
		}
		return cal;
	}
	

	private String getWeekdayName(int position) {
		String str = "";
		switch (position) {
		case 0:
			str = "周天";
			break;
		case 1:
			str = "周一";
			break;
		case 2:
			str = "周二";
			break;
		case 3:
			str = "周三";
			break;
		case 4:
			str = "周四";
			break;
		case 5:
			str = "周五";
			break;
		case 6:
			str = "周六";
			break;
			
		}
		return str;
	}

	/**
	 * Rebuilds the current month without resetToday, so pendingSelection survives; the activity
	 * calls it after result code 1234.
	 */
	public void refresh() {
		this.loadMonth(Integer.valueOf(this.selectedYearText), Integer.valueOf(this.selectedMonthText));
		this.notifyDataSetChanged();
	}

	public void loadMonth(int year, int month) {
		// isLeapYear receives the leap-year result, which the day counts below need.
		isLeapYear = calendarHelper.isLeapYear(year);
		daysInMonth = calendarHelper.getDaysInMonth(isLeapYear, month);
		// leadingBlanks is the number of previous-month cells before day 1 in the first date row.
		leadingBlanks = calendarHelper.getFirstWeekday(year, month);
		prevMonthDays = calendarHelper.getDaysInMonth(isLeapYear, month - 1);
		this.buildCells(year, month);
	}

	private void buildCells(int year, int month) {
		// Every build opens a ScheduleDAO and reads that month's entries for the schedule marks.
		scheduleDao = new ScheduleDAO(this.context);
		ArrayList<ScheduleEntry> items = scheduleDao.getMonthSchedules(year, month);
		if (items != null) {
			if (items.size() > 0) {
				schedulePositions = new int[items.size()];
			}
		}
		
		int scheduleIdx=0;//存放在schedulePositions数组中的位置
		int day = 1;
		for (int i = 0; i < cells.length; i++) {
			int position;
			if (i < 7) {
				// 填写星期标志
				cells[i] = WEEKDAY_NAMES[i]+","+"title"+","+"no"+","+"no";
			} else if (i < leadingBlanks + 7) {
				// 填写上个月残留的日期
				position = i;
				// prevDay + i gives the day number. With prevMonthDays 31 and 3 blanks, prevDay is
				// 22, so indexes 7, 8 and 9 hold 29, 30 and 31.
				int prevDay = (prevMonthDays - leadingBlanks + 1)-7;
				String lunar = lunarHelper.getLunarDate(context, year, month - 1, prevDay
						+ position, false);
				String lunarMonthText = lunarHelper.getLunarMonthText();
				cells[i] = String.valueOf(prevDay + position) + ","
						+ lunar+ ","+ "no"+","+lunarMonthText;
			} else if (i < daysInMonth + leadingBlanks + 7) {
				// With 3 blanks, index 10 gives day 1.
				int dayOfMonth = i - leadingBlanks + 1 - 7;
				String lunar = lunarHelper.getLunarDate(context, year, month, dayOfMonth, false);
				// The month text is read right after getLunarDate for the same day, so each cell
				// pairs the two.
				String lunarMonthText = lunarHelper.getLunarMonthText();
				if (todayYear==year&&todayMonth==month&&todayDay==dayOfMonth) {
					todayPosition = i;
				}
				
				// The selected date becomes the pending selection only when none is set yet, that
				// is, while pendingSelection is below 7.
				if ((Integer.valueOf(selectedYearText)==year&&Integer.valueOf(selectedMonthText)==month&&Integer.valueOf(selectedDayText)==dayOfMonth)&&pendingSelection<7) {
					pendingSelection=i;
				}
				
				cells[i] = String.valueOf(i - leadingBlanks + 1-7) + ","
						+ lunar +","+"no"+","+lunarMonthText;
				if(items!=null){
					if(items.size()>0){
						// The first matching entry marks the day has and records its index. The
						// break keeps each day counted once however many entries it has.
						for (int j = 0; j < items.size(); j++) {
							ScheduleEntry scheduleItem = items.get(j);
							int year2=scheduleItem.getYear();
							int month2=scheduleItem.getMonth();
							int day2=scheduleItem.getDay();
							
							if (year2==year&&month2==month&&day2==dayOfMonth) {
								schedulePositions[scheduleIdx] = i;
								cells[i] = String.valueOf(i - leadingBlanks
										+ 1-7) + "," + lunar +","+"has"+","+lunarMonthText;
								scheduleIdx++;
								break;
							}
						}
					}
				}
				// Runs for every in-month cell, so after the loop the lunar fields come from the
				// month's last day.
				setSelectedYear(year);
				setSelectedMonth(month);
				
				setLunarYear(lunarHelper.getLunarYear(year));
				setLunarMonth(lunarHelper.lunarMonth==0?"":String.valueOf(lunarHelper.lunarMonth));
				setLunarDay(lunarHelper.getLunarDay(year));
			} else {
				// 填写下个月残余的日期
				String lunar = lunarHelper.getLunarDate(context, year, month + 1, day,
						false);
				cells[i] = String.valueOf(day) + "," + lunar+","+"no"+","+lunarHelper.getLunarMonthText();
				day++;
			}
		}
		
		// When today is in this month the selected cell, or else today, gives the selected day;
		// otherwise a selection outside the month falls back to the month's last day.
		if (todayPosition != -1) {
			// A pending selection at 7 or more wins over today, even when it falls in another
			// month's cells.
			selectedPosition = this.pendingSelection >= 7 ? this.pendingSelection : todayPosition;
			this.setSelectedDay(Integer.valueOf(cells[selectedPosition].split(",")[0]));
		}else{
			selectedPosition = this.pendingSelection;
			System.out.println("SELECTITEM:"+selectedPosition);
			// With 3 blanks and 30 days, an out-of-range value such as -1 becomes 3+30+6 = 39, the
			// 30th.
			if(selectedPosition>=daysInMonth + leadingBlanks + 7||selectedPosition<leadingBlanks + 7){
				selectedPosition = daysInMonth + leadingBlanks + 6;
				System.out.println("SELECTITEM1:"+selectedPosition);
			}
			this.setSelectedDay(Integer.valueOf(cells[selectedPosition].split(",")[0]));
		}
	}
	
	public void onDateLoaded(int year ,int month,int day){
	}

	public String getCellText(int position) {
		return cells[position];
	}

	/**
	 * Index of the first date cell, counting the weekday row; 3 blanks give 10.
	 */
	public int getFirstDayIndex() {
		return leadingBlanks + 7;
	}

	/**
	 * With 3 blanks and 30 days this gives 39.
	 */
	public int getLastDayIndex() {
		return leadingBlanks + daysInMonth - 1 + 7;
	}
	
	public int getColumnCount(){
		return 7;
	}

	public int getSelectedYear() {
		return selectedYear;
	}

	public void setSelectedYear(int selectedYear) {
		this.selectedYear = selectedYear;
	}

	public int getSelectedMonth() {
		return selectedMonth;
	}

	public void setSelectedMonth(int selectedMonth) {
		this.selectedMonth = selectedMonth;
	}

	public int getSelectedDay() {
		return selectedDay;
	}

	public void setSelectedDay(int selectedDay) {
		this.selectedDay = selectedDay;
	}

	public String getLunarYear() {
		return lunarYear;
	}

	public void setLunarYear(String lunarYear) {
		this.lunarYear = lunarYear;
	}

	public String getLunarMonth() {
		return lunarMonth;
	}

	public void setLunarMonth(String lunarMonth) {
		this.lunarMonth = lunarMonth;
	}

	public String getLunarDay() {
		return lunarDay;
	}

	public void setLunarDay(String lunarDay) {
		this.lunarDay = lunarDay;
	}

}
