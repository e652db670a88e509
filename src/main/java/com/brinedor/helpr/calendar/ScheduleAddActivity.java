/*
 * Screen for creating or editing one schedule note. loadIntentExtras reads the date, the timed
 * flag, the text and the id from the launching intent, and those values then set up the time
 * picker. On save, a new note, or one whose picked month or day differs from the intent date, is
 * inserted through ScheduleDAO, and scheduleRepeats then stores one or more ScheduleEntry rows for
 * it. Otherwise the existing row is updated in place. The default hour and minute are static, so
 * they are shared by every instance in the process.
 */
package com.brinedor.helpr.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinedor.helpr.R;
import com.brinedor.helpr.calendar.datepicker.TimePickerView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.service.HelprServiceBroadcastReciever;

import java.util.ArrayList;
import java.util.Calendar;

public class ScheduleAddActivity extends FullscreenActivity {
	public static String EXTRA_FLAG = "scheduleFlag";
	public static String EXTRA_ID = "scheduleID";
	/*
	 * 记录选择新建日程界面时的时分
	 */
	private static int defaultHour = -1;
	/**
	 * Together with defaultHour, this is set once, on the first onCreate, to the current time and
	 * then reused by later screens until the process ends.
	 */
	private static int defaultMinute = -1;
	/**
	 * This is static, so it holds the most recent intent's date list across instances.
	 */
	private static ArrayList<Integer> intentDate = null;

	public static String EXTRA_DATE = "scheduleDate";
	public static String EXTRA_INFO = "scheduleInfo";
	private String TAG = "ScheduleAddActivity";
	private int initialType;
	int scheduleId;
	private String year = "";
	private String month = "";
	private String originalMonth;
	private String originalDay;
	private String day = "";
	/**
	 * This selects the branch in scheduleRepeats, using the same 0 to 7 codes that
	 * formatScheduleLabel uses.
	 */
	private int repeatMode = 0;
	EditText contentInput;
	private ImageView alarmButton;
	private Button sureButton;
	private TextView cancelButton;
	TimePickerView timePicker;
	private LunarCalendar lunarHelper = null;
	ScheduleDAO scheduleDao = null;
	boolean hasTime = false;
	/**
	 * scheduleRepeats appends to this list and hands the whole list to insertSchedules.
	 */
	private ArrayList<ScheduleEntry> scheduleItems = new ArrayList<ScheduleEntry>();

	public ScheduleAddActivity() {
		lunarHelper = new LunarCalendar();
		// The DAO lives as long as the activity and is closed in onDestroy.
		scheduleDao = new ScheduleDAO(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_schedule_add);
		contentInput = (EditText) findViewById(R.id.schedule_content);
		alarmButton = (ImageView) findViewById(R.id.schedule_add_alart_button);
		sureButton = (Button) findViewById(R.id.schedule_sure);
		cancelButton = (TextView) findViewById(R.id.schedule_cancel);
		timePicker = (TimePickerView) findViewById(R.id.timepicker);
		InputMethodManager inputem = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputem.showSoftInputFromInputMethod(contentInput.getWindowToken(), 0);

		cancelButton.setOnClickListener(new ScheduleAddBackListener(this));
		sureButton.setOnClickListener(new ScheduleSaveListener(this));
		alarmButton.setOnClickListener(new AlarmToggleListener(this));
		// Set the default hour and minute depending on the time now.
		
		Calendar c = Calendar.getInstance();
		// The -1 pair marks that no default has been taken yet.
		if (defaultHour == -1 && defaultMinute == -1) {
			defaultHour = c.get(Calendar.HOUR_OF_DAY);
			defaultMinute = c.get(Calendar.MINUTE);
		}
		// This must come before setMonthDay, which parses year, originalMonth and originalDay.
		// Without an EXTRA_DATE list those stay empty or null and parseInt throws.
		loadIntentExtras();
		int[] valuse = new int[3];
		valuse[0] = 0xffc5d0d6;
		valuse[1] = 0x00c5d0d6;
		valuse[2] = 0x00c5d0d6;
		timePicker.setShadowsColor(valuse);
		timePicker.setMonthDay(Integer.parseInt(year),
				Integer.parseInt(originalMonth), Integer.parseInt(originalDay));
		timePicker.setWeek(initialType);
		// An opened timed note shows its stored time, so saving it unchanged keeps that time.
		ScheduleItem stored = hasTime ? scheduleDao.getScheduleById(this, scheduleId) : null;
		// hasTime is true here only for an existing note whose EXTRA_FLAG is true, because
		// loadIntentExtras clears it for id -1.
		if (stored != null) {
			c.setTimeInMillis(stored.getTimeMillis());
			timePicker.setTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
		} else {
			timePicker.setTime(defaultHour, defaultMinute);
		}
		timePicker.setWheelViewStyle(5);

	}
	
	

	@Override
	protected void onDestroy() {
		if (scheduleDao != null) {
			scheduleDao.close();
		}
		super.onDestroy();
	}
	public void saveSchedule(){
		// month and day are zero-padded strings, but Integer.valueOf("05") gives 5, so they
		// compare correctly with the picker's plain ints.
		if (scheduleId == -1 || this.timePicker.getMonth() != Integer.valueOf(month)
				|| this.timePicker.getDay() != Integer.valueOf(day)) {
			// Unlike updateSchedule, this builds the date text from unpadded picker values: month
			// 5, day 3 gives year.5.3.
			String date = year + "." + timePicker.getMonth() + "."
					+ timePicker.getDay();
			Calendar c = Calendar.getInstance();
			if(hasTime){
				Log.d(TAG, "timepicker:"+Integer.valueOf(year)+","+timePicker.getMonth()+","+timePicker.getDay()
						+","+timePicker.getHour()+","+timePicker.getMin());
				// The picker month is 1-based, hence the -1. Seconds and milliseconds keep the
				// values from getInstance. An untimed note is stored at 00:00.
				c.set(Integer.valueOf(year), timePicker.getMonth() - 1,
						timePicker.getDay(),timePicker.getHour(), timePicker.getMin());
			}
			else
			{
				c.set(Integer.valueOf(year), timePicker.getMonth() - 1,
						timePicker.getDay(),0, 0);
			}
			String info = contentInput.getText().toString();
			ScheduleItem entry = new ScheduleItem();
			entry.setTimeFlag(hasTime?1:0);
			entry.setDate(date);
			entry.setContent(info);
			entry.setTimeMillis(c.getTimeInMillis());
			int entry_id = scheduleDao.insertSchedule(entry);
			
			// The month is passed 0-based because scheduleRepeats feeds it straight into
			// Calendar.set.
			scheduleRepeats(repeatMode, year, timePicker.getMonth() - 1
					+ "", timePicker.getDay() + "",entry_id);
			Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
		} else {
			updateSchedule();
		}
	}

	private void updateSchedule() {
		// This path runs only when the picker's month and day equal the intent date, so the padded
		// date text and the picker-based millis describe the same day.
		String date = year + "." + month + "."
				+ day;
		Calendar c = Calendar.getInstance();
		if(hasTime){
			c.set(Integer.valueOf(year), timePicker.getMonth() - 1,
					timePicker.getDay(),timePicker.getHour(), timePicker.getMin());
		}
		else
		{
			c.set(Integer.valueOf(year), timePicker.getMonth() - 1,
					timePicker.getDay(),0, 0);
		}
		String info = contentInput.getText().toString();
		ScheduleItem entry = new ScheduleItem();
		entry.setTimeFlag(hasTime?1:0);
		entry.setDate(date);
		entry.setContent(info);
		entry.setTimeMillis(c.getTimeInMillis());
		entry.setId(scheduleId);
		scheduleDao.updateSchedule(entry);

	}

	/**
	 * 加载数据
	 */
	public void loadIntentExtras() {
		Intent intent = getIntent();
		// The list layout is year, 1-based month, day, and week type at index 3, which is passed
		// to setWeek.
		if (intent.getIntegerArrayListExtra(EXTRA_DATE) != null) {
			intentDate = intent.getIntegerArrayListExtra(EXTRA_DATE);
			year = intentDate.get(0).toString();
			month = intentDate.get(1).toString();
			originalMonth = month;
			// Months and days below 10 get a leading zero, for example 5 becomes 05, while
			// originalMonth and originalDay keep the unpadded value for the picker.
			if (Integer.parseInt(month) < 10) {
				month = "0" + month;
			}
			day = intentDate.get(2).toString();
			originalDay = day;
			if (Integer.parseInt(day) < 10) {
				day = "0" + day;
			}
			initialType = intentDate.get(3);
			
		}
		// A missing EXTRA_FLAG counts as true, which shows the picker.
		if(intent.getBooleanExtra(EXTRA_FLAG, true)){
			timePicker.setVisibility(View.VISIBLE);
			hasTime = true;
		}
		else{
			hasTime = false;
			timePicker.setVisibility(View.INVISIBLE);
		}
		if (intent.getStringExtra(EXTRA_INFO) != null) {
			String info = intent.getStringExtra(EXTRA_INFO);
			contentInput.setText(info);
		}
		scheduleId = intent.getIntExtra(EXTRA_ID, -1);
		// An id of -1 means a new note: any EXTRA_INFO text set above is cleared, the picker is
		// hidden and hasTime is forced false, so the note is saved as untimed.
		if (scheduleId == -1) {
			cancelButton.setText(getResources().getString(R.string.cancel));
			contentInput.setText("");
			hasTime = false;
			this.timePicker.setVisibility(View.INVISIBLE);
		} else {
			cancelButton.setText(getResources().getString(R.string.delete));
		}
		// This puts the cursor after any loaded text.
		contentInput.setSelection(contentInput.getText().length());

	}

	/**
	 * 根据年月日取得农历日期的字符串
	 */
	public String getLunarDayName(int year, int month, int day) {
		String lunarDayName = lunarHelper.getLunarDate(this, year, month, day,
				true);
		// Needs at least two characters from getLunarDate, or substring throws.
		if (lunarDayName.substring(1, 2).equals("月")) {
			// When the second character is that month marker, the result is a month name rather
			// than a day name.
			lunarDayName = "初一"; // 返回的是月份名时改为初一
		}
		return lunarDayName;
	}

	/**
	 * Adds the calendar date into the schedule list
	 */
	public void addScheduleItem(Calendar now, int entryId) {
		// The month is stored 1-based, matching the 1-based month that
		// CalendarViewAdapter1.loadScheduleMarks compares against.
		ScheduleEntry scheduleItem = new ScheduleEntry();
		scheduleItem.setYear(now.get(Calendar.YEAR));
		scheduleItem.setMonth(now.get(Calendar.MONTH) + 1);
		scheduleItem.setDay(now.get(Calendar.DATE));
		scheduleItem.setEntryId(entryId);
		scheduleItems.add(scheduleItem);
	}

	/**
	 * Builds the display label for a schedule
	 */
	public String formatScheduleLabel(int year, int month, int day, int hour,
			int minute, String strWeek, int repeat_type) {
		// Types 0 to 4 give a full date line, 5 weekly, 6 monthly and 7 yearly; any other value
		// returns an empty string. Numbers are not padded, so hour 9 and minute 5 appear as 9:5.
		String label = "";
		if(repeat_type>=0&&repeat_type<=4){
			label = year + "-" + month + "-" + day + "\t" + hour + ":"
					+ minute + "\t" + strWeek;
		}else if(repeat_type==5){
			label="每周"+strWeek+"\t"+hour+":"+minute;
		}else if(repeat_type==6){
			label="每月"+day+"号"+"\t"+hour+":"+minute;
		}else if(repeat_type==7){
			label="每年"+ month +"-"+day+"\t"+hour+":"+minute;
		}
		return label;
	}

	public void scheduleRepeats(int repeat_type, String toY, String toM,
			String toD,int entry_id) {
	    String date=toY +"-"+toM+"-"+toD;
		Calendar now = Calendar.getInstance();
		// toM is already 0-based here.
		now.set(Integer.parseInt(toY), Integer.parseInt(toM),
				Integer.parseInt(toD));
		
		// Types 0 to 3 store a single entry. The repeating types step from the start date until a
		// fixed horizon.
		if (repeat_type >= 0 && repeat_type <= 3) {
			addScheduleItem(now, entry_id);
		} else if (repeat_type == 4) {// 每天
			// The daily count uses 336 (12*4*7) steps per year before 2049. With toY nine years
			// below 2049 the loop adds 9*336+1 = 3025 entries.
			int date_link=(2049 - Integer.parseInt(toY)) * 12 * 4 * 7;
			for (int i = 0; i <= date_link; i++) {	
				// Step 0 adds nothing, so the first entry is the start date itself. The weekly,
				// monthly and yearly branches follow the same pattern with 48, 12 and 1 steps per
				// year.
				if(i==0){
					now.add(Calendar.DATE,0);
				}else{
					now.add(Calendar.DATE,1);
				}
				addScheduleItem(now, entry_id);
			}
		} else if (repeat_type == 5) {// 每周
			int date_link = (2049 - Integer.parseInt(toY)) * 12 * 4;
			for (int i = 0; i <= date_link; i++) {
				if(i==0){
					now.add(Calendar.WEEK_OF_MONTH,0);
				}else{
					now.add(Calendar.WEEK_OF_MONTH,1);
				}
				addScheduleItem(now, entry_id);
			}
		} else if (repeat_type == 6) {
			int date_link = (2049 - Integer.parseInt(toY)) * 12;
			for (int i = 0; i <= date_link; i++) {
				if(i==0){
					now.add(Calendar.MONTH,0);
				}else{
					now.add(Calendar.MONTH,1);
				}
				addScheduleItem(now, entry_id);
			}
		} else if (repeat_type == 7) {
			int date_link = (2049 - Integer.parseInt(toY));
			for (int i = 0; i <= date_link; i++) {
				if(i==0){
					now.add(Calendar.YEAR,0);
				}else{
					now.add(Calendar.YEAR,1);
				}
				addScheduleItem(now, entry_id);
			}
		}
		scheduleDao.insertSchedules(scheduleItems);
	}
	
	public static void notifyScheduleChanged(Context context){
		// This sends an explicit broadcast to HelprServiceBroadcastReciever, with no receiver
		// permission required.
		context.sendBroadcast(new Intent(
				context, HelprServiceBroadcastReciever.class), null);
	}
}
