/*
 * Shows one month as a grid of days and, below it, the schedule notes for the selected day. A
 * ViewFlipper holds a single CalendarGridView at a time, and every grid is driven by the one
 * shared CalendarViewAdapter. onCreate anchors everything to today as baseYear, baseMonth and
 * baseDay. Swipes and date jumps change monthOffset, build a fresh grid and swap it into the
 * flipper. Each month change shown here then reloads the title and calls refreshNoteList with the
 * adapter's selected date.
 */
package com.brinedor.helpr.calendar;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.CalendarUtil;
import com.brinedor.helpr.commonview.DatePickerDialog;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.infos.CalendarNoteListAdapter;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CalendarActivity extends FullscreenActivity implements GestureDetector.OnGestureListener{
	
	private static final String TAG = "CalendarActivity";
	//相关组件
	CalendarNoteListAdapter noteListAdapter; //日程列表的适应器
	/**
	 * The month is 1-based, as Calendar.MONTH + 1 gives in onCreate.
	 */
	int selectedYear, selectedMonth,selectedDay;
	/**
	 * Four entries in order: year, 1-based month, day, and CalendarUtil's day of week for that
	 * date.
	 */
	ArrayList<Integer> selectedDate; //已经选择的日期
	private ListView noteListView; //用于显示日程内容的List控件
	private ImageView yearMonthImage; //用于显示年月文本值的图片
	private TextView yearMonthText; //用于显示年月文本值的textview
	private TopActiveBarView topBar;
	
	// 菜单
	private ImageView addNoteButton; //新增日程图片
	TextView currentSelectText;  //当前选定日期的文本值
	
	//日历格子列表
	private CalendarGridView gridView=null;

	private LunarCalendar lunarCalendar=null;
	ViewFlipper flipper=null;
	GestureDetector gestureDetector=null;
	CalendarViewAdapter viewAdapter=null;
	
	/**
	 * Months between the shown grid and baseMonth of baseYear, negative for earlier months. It is
	 * passed with yearOffset, which stays 0 in this class, to the adapter's updateMonth.
	 */
	private int monthOffset=0; //月偏移
	private int yearOffset=0; //年偏移
	private int baseYear=0;
	private int baseMonth=0;
	private int baseDay=0;
	DatePickerDialog datePickerDialog=null;
	ArrayList<HashMap<String, Object>> noteItems=new ArrayList<HashMap<String, Object>>();
	/**
	 * Set when a month switch starts; while it is true, further swipes do nothing.
	 */
	boolean isAnimating=false; //动画中
	private boolean isLoading=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar_main);
		
		((ImageView)findViewById(R.id.img_bg)).setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
		addNoteButton = (ImageView)findViewById(R.id.btn_calendar_note_add);
		
	
		currentSelectText=(TextView)findViewById(R.id.calendar_current_select);

		noteListView=(ListView)findViewById(R.id.calendar_list_note);
		yearMonthText=(TextView)findViewById(R.id.calendar_year_mounth);
		yearMonthImage=(ImageView)findViewById(R.id.calendar_year_img);
		
		topBar = (TopActiveBarView)findViewById(R.id.active_top_bar);
		topBar.setTiltleText(R.string.calendar_bar_title);
		topBar.setListener(new CalendarTopBarListener(this));
		
		yearMonthImage.setOnClickListener(new CalendarDateClickListener(this));
		
		//加载当天日期信息
		Calendar calendar=Calendar.getInstance();
		baseYear=calendar.get(Calendar.YEAR);
		baseMonth=calendar.get(Calendar.MONTH)+1;
		baseDay=calendar.get(Calendar.DATE);
		selectedYear=baseYear;
		selectedMonth=baseMonth;
		selectedDay=baseDay;
		selectedDate=new ArrayList<Integer>();
		selectedDate.add(baseYear);
		selectedDate.add(baseMonth);
		selectedDate.add(baseDay);
		selectedDate.add(CalendarUtil.getDayOfWeek(baseYear, baseMonth, baseDay));
		noteItems=new ArrayList<HashMap<String,Object>>();
		noteListAdapter=new CalendarNoteListAdapter(CalendarActivity.this);
		noteListView.setAdapter(noteListAdapter);

		
		noteListView.setOnItemClickListener(new CalendarNoteClickListener(this));
		
		gestureDetector=new GestureDetector(this,this);
		flipper=(ViewFlipper)findViewById(R.id.flipper);
		flipper.removeAllViews();
		viewAdapter=new CalendarViewAdapter(this);
	
		viewAdapter.updateMonth(monthOffset, yearOffset,baseYear,baseMonth,baseDay);
		createGridView();
	
		gridView.setAdapter(viewAdapter);
		viewAdapter.setListener(new CalendarGridListener(this));
		flipper.addView(gridView, 0,new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,AbsListView.LayoutParams.FILL_PARENT));

		// Registered here and unregistered in onDestroy.
		IntentFilter intentFilter = new IntentFilter(); 
		intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
		registerReceiver(dateChangedReceiver, intentFilter);
		
		this.refreshNoteList(baseYear, baseMonth,baseDay );
		onCalendarRefresh();
		setYearMonthTitle(baseYear, baseMonth);
		addNoteButton.setOnClickListener(new AddScheduleClickListener(this));
	}

	@Override
	protected void onResume(){
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (viewAdapter != null) {
			// Only result code 1234 triggers a reload. The day marks and the note list are then
			// rebuilt for the day that is still selected.
			if (resultCode == 1234) {
				onCalendarRefresh();
				viewAdapter.refresh();
				refreshNoteList(selectedYear, selectedMonth, selectedDay);
			}
		}
	}
	
	/**
	 * Function：当被销毁时
	 */
	@Override
	protected void onDestroy(){
		// Pairs with the registerReceiver in onCreate; Android throws when unregistering a
		// receiver that is not registered.
		unregisterReceiver(dateChangedReceiver); 
		if(datePickerDialog!=null)
			datePickerDialog.dismiss();
		if(flipper!=null)
			flipper.removeAllViews();
		super.onDestroy();
	}
	
	/**
	 * Function：日期变化时的接收者
	 */
	BroadcastReceiver dateChangedReceiver=new DateChangedReceiver(this);
	
	/**
	 * Function：加载指定日期的日程
	 * Param:year为当前选择的年，month为当前选择的月，day为当前选择的日
	 */
	final void refreshNoteList(int year,int month,int day){
		// Any exception is printed and swallowed, so a failure part-way can leave the selection
		// fields updated while the list still shows older items.
		try {
			selectedDay=day;
			this.selectedMonth=month;
			selectedYear=year;
			noteItems.clear();
			if(selectedDate==null)
				selectedDate=new ArrayList<Integer>();
			selectedDate.clear();
			selectedDate.add(selectedYear);
			selectedDate.add(selectedMonth);
			selectedDate.add(selectedDay);
			selectedDate.add(CalendarUtil.getDayOfWeek(year, month, day));
			// A new DAO is opened for each reload and closed once the adapter has the items.
			ScheduleDAO scheduleDao=new ScheduleDAO(CalendarActivity.this);
			noteItems.addAll(ScheduleDataUtils.loadMonthSchedules(scheduleDao, year, month, day));
			noteListAdapter.setNoteDate(new Integer[]{selectedYear,this.selectedMonth,selectedDay});
			noteListAdapter.setItems(noteItems);
			scheduleDao.close();
			
			// Scrolls to the last note; with no notes the target position is -1.
			noteListView.smoothScrollToPosition(noteItems.size()-1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean ret = false;
		
		// Only horizontal travel of more than 50 px counts. Moving left (x 300 to 200 gives 100)
		// shows the next month, and moving right shows the previous one. Velocity and vertical
		// travel are not used.
		if (e1.getX() - e2.getX() > 50) {
			showNextMonth();
			ret = true;
			
		} else if (e1.getX() - e2.getX() < -50) {
			showPreviousMonth();
			ret = true;
		}
		
		return ret;
	}

	final void showPreviousMonth(){
		if (!isAnimating) {
			isAnimating = true;
			// The new grid gets the same adapter, which updateMonth has just refilled for the
			// earlier month.
			createGridView();
			monthOffset--;
			viewAdapter.updateMonth(monthOffset, yearOffset,baseYear,baseMonth,baseDay);
			gridView.setAdapter(viewAdapter);
			// The flipper briefly holds two grids, the old one at index 0 and the new one at 1.
			// showPrevious wraps from index 0 to the last child, so the new grid is shown.
			// removeViewAt(0) then drops the old grid, leaving a single child for the next switch.
			flipper.addView(gridView,1,new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,AbsListView.LayoutParams.FILL_PARENT));
			flipper.setInAnimation(AnimationUtils.loadAnimation(CalendarActivity.this,
					R.anim.push_right_in_calendar));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(CalendarActivity.this,
					R.anim.push_right_out_calendar));

			flipper.showPrevious();
			flipper.removeViewAt(0);
			
			setYearMonthTitle(viewAdapter.getSelectedYear(), viewAdapter.getSelectedMonth());
			
			refreshNoteList(viewAdapter.getSelectedYear(),viewAdapter.getSelectedMonth(),viewAdapter.getSelectedDay());
			// isAnimating is not cleared here; unlockSwitching schedules ResetFlagRunnable 500 ms
			// later.
			unlockSwitching();
		}
	}
	
	final void showNextMonth(){
		if (!isAnimating) {
			isAnimating = true;
			createGridView();
			monthOffset++;
			viewAdapter.updateMonth(monthOffset, yearOffset,baseYear,baseMonth,baseDay);
			gridView.setAdapter(viewAdapter);
			flipper.addView(gridView,1,new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,AbsListView.LayoutParams.FILL_PARENT));
			flipper.setInAnimation(AnimationUtils.loadAnimation(CalendarActivity.this,
					R.anim.push_left_in_calendar));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(CalendarActivity.this,
					R.anim.push_left_out_calendar));

			flipper.showNext();
			flipper.removeViewAt(0);
			setYearMonthTitle(viewAdapter.getSelectedYear(), viewAdapter.getSelectedMonth());
			
			refreshNoteList(viewAdapter.getSelectedYear(),viewAdapter.getSelectedMonth(),viewAdapter.getSelectedDay());
			unlockSwitching();
		}
	}
	
	/**
	 * The Handler is created on the calling thread, so the runnable runs on that thread's looper
	 * once the 500 ms delay has passed.
	 */
	public void unlockSwitching() {
		Handler handler = new Handler();
		handler.postDelayed(new ResetFlagRunnable(this), 500);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity go to the gesture detector, whose onFling callback does
		// the month switching.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {	
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {	
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	
	
	/**
	 * Replaces the gridView field with a new, unattached grid; callers set the adapter and add it
	 * to the flipper themselves.
	 */
	private void createGridView() {
		gridView = new CalendarGridView(CalendarActivity.this);
		gridView.setNumColumns(7);
		// Each of the seven columns gets a seventh of the screen width plus one pixel, so 1080 px
		// gives 155.
		gridView.setColumnWidth(getResources().getDisplayMetrics().widthPixels
				/ 7+1);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setScrollContainer(false);
		gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

		gridView.setGravity(Gravity.CENTER);
		// The transparent selector leaves highlighting of the selected day to the adapter's
		// getView.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setBackgroundColor(getResources().getColor(R.color.transparent));

		gridView.setOnTouchListener(new CalendarTouchListener(this));
	
		gridView.setOnItemClickListener(new CalendarDayClickListener(this));

		gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * 根据年份和月份和日期得到阴历日期，月首的日期显示为初一
	 */
	public String getLunarDayText(int year, int month, int day) {
		// A new LunarCalendar on each call; getLunarMonthText then reads from this same instance.
		lunarCalendar=new LunarCalendar();
		String lunarDayText=lunarCalendar.getLunarDate(this, year, month, day, true);
		// When the second character is 月, as in 正月, the text is replaced by 初一. The text needs at
		// least two characters or substring throws.
		if (lunarDayText.substring(1,2).equals("月")) {
			lunarDayText="初一";
		}
		return lunarDayText;
	}
	
	/**
	 * 返回最近一次计算得到的阴历月份文本
	 */
	
	public String getLunarMonthText(int year, int month, int day) {
		// Depends on an earlier getLunarDayText call having left a computed date in lunarCalendar;
		// otherwise a fresh instance answers.
		if (lunarCalendar==null) {
			lunarCalendar=new LunarCalendar();
		} 
		return lunarCalendar.getLunarMonthText();
	}
	
	/**
	 * 刷新日历均可调用
	 */
	public void onCalendarRefresh(){
	}
	
	
	final void jumpToDate(int year,int month,int day){
		// Recomputes monthOffset from the base month so later swipes continue from the jumped-to
		// month. Base month 11 and target month 2 of the next year give (2-11)+1*12 = 3.
		monthOffset=(month-baseMonth)+(year-baseYear)*12;
		createGridView();
		// setDate, rather than updateMonth, fills the adapter, so the requested day, not baseDay,
		// is matched as the selected cell.
		viewAdapter.setDate(year,month,day);
		gridView.setAdapter(viewAdapter);
		flipper.addView(gridView,1,new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,AbsListView.LayoutParams.FILL_PARENT));
		// No animation and no isAnimating check here; the new grid becomes the only child once
		// index 0 is removed.
		flipper.removeViewAt(0);
		setYearMonthTitle(year, month);
		refreshNoteList(viewAdapter.getSelectedYear(),viewAdapter.getSelectedMonth(),viewAdapter.getSelectedDay());
	}
	
	private void setYearMonthTitle(int year,int month) {
		StringBuffer sb=new StringBuffer();
		// The header is the year, 年, the 1-based month and 月.
		sb.append(String.valueOf(year)).append("年").append(String.valueOf(month)).append("月");
		yearMonthText.setText(sb.toString());
	}

}
