/*
 * Shows a calendar screen with a paged month grid, a lunar date header, a year-month title and a
 * list of schedule notes for the selected day. onCreate wires the pager, which keeps 1000 pages
 * and opens on page 500, to listener objects that call back into this activity. loadDate is the
 * single place that records the selected year, month and day and reloads the notes through a
 * ScheduleDAO. A date-change broadcast receiver is registered in onCreate and unregistered in
 * onDestroy. Months are handled 1-based throughout, because Calendar.MONTH is always offset by
 * one.
 */
package com.brinedor.helpr.calendar;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.CalendarUtil;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.commonview.DatePickerDialog;
import com.brinedor.helpr.commonview.NonSwipeableViewPager;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.infos.CalendarNoteListAdapter;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 日历
 */
public class CalendarActivity1 extends FullscreenActivity {
    private static final String TAG = "CalendarActivity";
    /**
     * These hold the date last passed to loadDate, with the month in the range 1 to 12.
     */
    int selectedYear;
    int selectedMonth;
    int selectedDay;
    /**
     * This list holds four values in order: year, month, day and the day of the week from
     * CalendarUtil.
     */
    ArrayList<Integer> selectedDate;

    private LunarCalendar lunarHelper = null;

    CalendarNoteListAdapter noteAdapter;
    private ListView noteList;

    private RelativeLayout yearImage;

    private TextView yearMonthText;

    private TopActiveBarView topBar;
    private TextView currentSelectText;
    private ImageView addButton;

    /**
     * Today's date as it was at onCreate; it is not updated later.
     */
    private int currentYear = 0;
    private int currentMonth = 0;
    private int currentDay = 0;
    DatePickerDialog datePicker = null;


    NonSwipeableViewPager pager;
    CalendarContainerAdapter pagerAdapter;
    /**
     * loadDate clears and refills this same list instance, so the note adapter can be handed the
     * list it already holds.
     */
    ArrayList<HashMap<String, Object>> notes = new ArrayList<HashMap<String, Object>>();
    boolean animating = false;
    Calendar nowCalendar = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_main1);

        ImageView img_bg = (ImageView) findViewById(R.id.img_bg);// 背景图
        img_bg.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());// 背景图

        addButton = (ImageView) findViewById(R.id.btn_calendar_note_add);
        currentSelectText = (TextView) findViewById(R.id.calendar_current_select);
        noteList = (ListView) findViewById(R.id.calendar_list_note);
        yearMonthText = (TextView) findViewById(R.id.calendar_year_mounth);
        yearImage = (RelativeLayout) findViewById(R.id.calendar_year_img);
        topBar = (TopActiveBarView) findViewById(R.id.active_top_bar);
        pager = (NonSwipeableViewPager) findViewById(R.id.calendar_pager);

        pager.setOnPageChangeListener(new CalendarPageChangeListener(this));

        // The pager's height is set from the screen width before any page is laid out.
        adjustPagerHeight();
        try {
            Field mScroller;
            // The pager's private scroller is swapped for a FixedSpeedScroller through reflection.
            // If the field cannot be found or set, the error is swallowed and the pager keeps its
            // default scroller.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(), new AccelerateInterpolator());
            mScroller.set(pager, scroller);
        } catch (NoSuchFieldException e) {

        } catch (IllegalArgumentException e) {

        } catch (IllegalAccessException e) {

        }

        pagerAdapter = new CalendarContainerAdapter(this, getSupportFragmentManager());
        pagerAdapter.setListener(new ActivityDateListener(this));
        pager.setAdapter(pagerAdapter);
        // Starting at the middle of 1000 pages leaves 500 pages before and 499 pages after for
        // paging back and forth.
        pager.setCurrentItem(500);

        topBar.setTiltleText(R.string.calendar_bar_title);
        topBar.setListener(new CalendarActivity1TopBarListener(this));

        yearImage.setOnClickListener(new DatePickerClickListener(this));

        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DATE);
        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;

        selectedDate = new ArrayList<Integer>();
        selectedDate.add(currentYear);
        selectedDate.add(currentMonth);
        selectedDate.add(currentDay);
        selectedDate.add(CalendarUtil.getDayOfWeek(currentYear, currentMonth, currentDay));

        notes = new ArrayList<HashMap<String, Object>>();

        noteAdapter = new CalendarNoteListAdapter(this);
        noteList.setAdapter(noteAdapter);
        noteList.setOnItemClickListener(new NoteItemClickListener(this));

        // 添加系统时间修改监听
        IntentFilter timeChangeFilter = new IntentFilter();
        timeChangeFilter.addAction(Intent.ACTION_DATE_CHANGED);
        // dateChangedReceiver is a field initializer, so it already exists when it is registered
        // here.
        registerReceiver(dateChangedReceiver, timeChangeFilter);

        loadDate(currentYear, currentMonth, currentDay);
        updateLunarHeader();
        updateTitle(currentYear, currentMonth);
        addButton.setOnClickListener(new AddNoteClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code 1234 refreshes the header and reloads the notes for the selected
        // date; any other result is ignored.
        if (resultCode == 1234) {
            updateLunarHeader();
            loadDate(selectedYear, selectedMonth, selectedDay);
        }
    }

    @Override
    protected void onDestroy() {
        // This matches the registration in onCreate. The date picker is dismissed so its window
        // does not outlive the activity.
        unregisterReceiver(dateChangedReceiver);
        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }
        super.onDestroy();
    }

    BroadcastReceiver dateChangedReceiver = new CalendarActivity1DateReceiver(this);

    /**
     * Any exception is printed and swallowed. Fields assigned before the failure, such as the
     * selected date and the title, stay changed even if the notes fail to load.
     */
    final void loadDate(int year, int month, int day) {
        try {
            selectedDay = day;
            selectedMonth = month;
            selectedYear = year;

            String yearMonthTitle = year + "年" + month + "月";
            yearMonthText.setText(yearMonthTitle);
            notes.clear();
            if (selectedDate == null) {
                selectedDate = new ArrayList<Integer>();
            }
            selectedDate.clear();
            selectedDate.add(year);
            selectedDate.add(month);
            selectedDate.add(day);
            selectedDate.add(CalendarUtil.getDayOfWeek(year, month, day));

            ScheduleDAO dao = new ScheduleDAO(this);
            // The DAO is closed only after the rows have been copied into notes and passed to the
            // adapter.
            notes.addAll(ScheduleDataUtils.loadMonthSchedules(dao, year, month, day));
            noteAdapter.setNoteDate(new Integer[]{selectedYear, selectedMonth, selectedDay});
            noteAdapter.setItems(notes);
            dao.close();
            // The list scrolls to the last loaded note; when notes is empty, the position passed
            // is -1.
            noteList.smoothScrollToPosition(notes.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据日期获取农历日期
     */
    public String getLunarDate(int year, int month, int day) {
        // A new helper is created on every call, replacing any earlier one.
        lunarHelper = new LunarCalendar();
        String lunar = lunarHelper.getLunarDate(this, year, month, day, true);
        // When the second character is "月", the whole result is replaced with "初一". The lunar
        // string must have at least two characters, because substring throws otherwise.
        if (lunar.substring(1, 2).equals("月")) {
            lunar = "初一";
        }
        return lunar;
    }

    /*
     * 获取当前日期节日
     */
    public String getLunarFestival(int year, int month, int day) {
        // The parameters are not used; the festival comes from whichever helper getLunarDate last
        // created, or from a new one if none exists yet.
        if (lunarHelper == null)
            lunarHelper = new LunarCalendar();
        return lunarHelper.getFestival();
    }

    /*
    初始化入口农历日期
     */
    public void updateLunarHeader() {
        StringBuilder sb = new StringBuilder();
        com.brinedor.helpr.Utils.CalendarUtil util = new CalendarUtil(this);
        // The header always shows today's lunar date, not the selected one.
        Calendar calendar = Calendar.getInstance();
        int nowy = calendar.get(Calendar.YEAR);
        int nowm = calendar.get(Calendar.MONTH) + 1;
        int nowd = calendar.get(Calendar.DATE);
        String lunarM = util.getLunarMonth(nowy, nowm, nowd);
        String lunarD = util.getLunarDay(nowy, nowm, nowd);

        sb.append("农历").append(lunarM).append(lunarD);
        // getLunarInfo is read from the same CalendarUtil that just computed the month and day.
        String lunarCal = util.getLunarInfo();
        sb.append(" ").append(lunarCal);
        currentSelectText.setText(sb.toString());
    }

    /**
     * 日历上更新标题
     *
     * @param year
     * @param mounth
     */
    private void updateTitle(int year, int mounth) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(String.valueOf(year)).append("年")
                .append(String.valueOf(mounth)).append("月");
        yearMonthText.setText(buffer.toString());
    }

    /**
     * 根据size，调整pager高度
     */
    public void adjustPagerHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pager.getLayoutParams();
        int boardDp = 150;// layout设计图的日历card边长
        int heightDp = 127;// layout设计图的日历card高度
        int gapH = 7;

        // widthPixels / 7 is integer division done before the cast, so a 1080-px-wide screen gives
        // 154 + 1 = 155 px per column. That is then divided by the px value of the 150 dp card
        // side.
        float pStoDp = (float) (getResources().getDisplayMetrics().widthPixels / 7 + 1) / DensityUtils.dip2px(this, boardDp);
        float realHeight = DensityUtils.dip2px(this, heightDp) * pStoDp;
        // The 127 dp card height, scaled by that ratio, is multiplied by 7 rows, and the 7 px gap
        // is added.
        params.height = (int) (realHeight * 7) + gapH;
        pager.requestLayout();
    }
 }
