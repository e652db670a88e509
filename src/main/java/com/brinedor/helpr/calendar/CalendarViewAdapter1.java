/*
 * Fills a 42-cell month grid, six rows of seven days, with dates for the month held in
 * currentCalendar and renders each cell with its day number, lunar text, a schedule mark and
 * highlight colours. setCurrentDate is the entry point: it rebuilds the date list, then loads that
 * month's schedule entries from ScheduleDAO to find which cells get a mark, then refreshes.
 * getView styles cells in a fixed order, so later rules override earlier ones. The adapter keeps
 * and mutates the Calendar it is given rather than a copy of it.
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
import java.util.Date;

public class CalendarViewAdapter1 extends BaseAdapter {

    private static String[] weekDayNames = {"\u5468\u65e5", "\u5468\u4e00", "\u5468\u4e8c", "\u5468\u4e09", "\u5468\u56db",
            "\u5468\u4e94", "\u5468\u516d"};

    private Context context;
    private Calendar today;
    private ScheduleDAO scheduleDao = null;
    /// 日历类得有若干成员去记录实际的每月天数
    private boolean isLeapYear = false;// 是否闰年
    private int daysInMonth = 0; // 当前月份的天数
    private int firstDayOffset = 0;//首个日期所在日历格子位置
    private int prevMonthDays = 0;//实际上一个月天数
    private CalendarHelper monthCalc = null;//日历相关的帮助函数
    private LunarCalendar lunarHelper = null;// 农历计算help类
    /// 当前显示日历日期
    private Calendar currentCalendar = Calendar.getInstance();
    private boolean isCurrentMonth = true;
    /**
     * Only the first markIndex slots of scheduleMarks are valid cell positions. When a month has
     * no schedules the old array is kept but markIndex is 0, so nothing is read from it.
     */
    int markIndex = 0;
    int[] scheduleMarks = null;

    /// 数据源
    ArrayList<Date> dates;

    int columnCount;

    GridCallback listener;

    /// 当前选择位置
    public int selectedPosition;

    /**
     * 绑定日期监控
     */
    public void setListener(GridCallback listener) {
        this.listener = listener;
    }

    public CalendarViewAdapter1(Context context) {
        refreshToday();//初始化今天时间
        this.context = context;
        this.monthCalc = new CalendarHelper();
        this.lunarHelper = new LunarCalendar();
        this.currentCalendar = Calendar.getInstance();
    }

    private void refreshToday() {
        // 初始化构造今日
        this.today = Calendar.getInstance();
    }

    /**
     * The argument is stored by reference, so selectPosition later changes the caller's Calendar
     * as well. This must run before the adapter is queried, because dates stays null until it
     * does.
     */
    public void setCurrentDate(Calendar currentDate) {
        refreshToday();
        this.currentCalendar = currentDate;
        if (currentCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && currentCalendar.get(Calendar.MONTH) == today
                .get(Calendar.MONTH)) {
            isCurrentMonth = true;
        } else {
            isCurrentMonth = false;
        }
        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH) + 1;
        // The date list is built before loadScheduleMarks because that method's loop is bounded by
        // dates.size().
        dates = buildGridDates();
        loadScheduleMarks(year, month);
        notifyDataSetChanged();
    }

    /**
     * DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so firstWeek is the number of days back to
     * Monday, with Sunday mapped to 6. One more day back lands on a Sunday. If the 1st is a
     * Wednesday (4), it goes back 2 to Monday and then 1 more to Sunday. If the 1st is itself a
     * Sunday, it goes back 6 and then 1, so that first row belongs entirely to the previous month.
     */
    private Calendar getGridStartDate() {
        Calendar firstDay = CalendarUtils.copyDate(currentCalendar);
        firstDay.set(Calendar.DATE, 1);
        int firstWeek = firstDay.get(Calendar.DAY_OF_WEEK) - 2;
        firstWeek = firstWeek >= 0 ? firstWeek : 6;
        firstDay.add(Calendar.DAY_OF_WEEK, -firstWeek);
        firstDay.add(Calendar.DAY_OF_MONTH, -1);
        return firstDay;
    }

    private ArrayList<Date> buildGridDates() {
        Calendar gridStartDate = getGridStartDate();
        ArrayList<Date> dates = new ArrayList<Date>();
        for (int i = 1; i <= 6 * 7; i++) {
            dates.add(gridStartDate.getTime());
            gridStartDate.add(Calendar.DATE, 1);
        }
        return dates;
    }


    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * This sets the day, month and year to the tapped cell. It does not rebuild dates or marks, so
     * the grid's month stays the same even when an adjacent-month cell is picked.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        Date selectedItem = (Date) getItem(position);
        currentCalendar.setTime(selectedItem);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalendarItem item = null;
        // 日期View
        if (convertView == null) {
            item = new CalendarItem(context, null);
        } else {
            item = (CalendarItem) convertView;
        }

        Date date = (Date) getItem(position);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);


        int month = calendar.get(Calendar.MONTH) + 1;// 0-11 so 1 added
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int year = calendar.get(Calendar.YEAR);
        boolean dayOnly = false;

        String tv2Text = lunarHelper.getLunarDate(context, year, month, day, dayOnly);
        item.setTV2Text(tv2Text);

        //set default color
        item.setTextColor(Color.WHITE);
        item.setItemBackground(Color.TRANSPARENT);
        String dayText = String.valueOf(day);
        item.setTV1Text(dayText);
        if (tv2Text.length() >= 3) {
            item.setText1Color(context.getResources().getColor(R.color.color_little_blue));
        }
        //周六周日
        if (position % 7 == 0 || position % 7 == 6) {
            // Columns 0 and 6 are Sunday and Saturday, because the grid always starts on a Sunday.
            item.setTextColor(context.getResources().getColor(R.color.color_little_blue));
        }
        //有日程的天标记: the first markIndex entries of scheduleMarks are marked cells
        item.setIMGVisiable(View.INVISIBLE);
        // This is a linear scan over the valid marks. A cell can match at most once, since
        // loadScheduleMarks stores each position only once.
        for (int i = 0; i < markIndex; i++) {
            if (scheduleMarks[i] == position) {
                item.setIMGVisiable(View.VISIBLE);
            }
        }

        //当前日期突出
        if (isCurrentMonth && day == today.get(Calendar.DAY_OF_MONTH)) {
            // today only counts when the displayed month and year match the current ones;
            // otherwise a matching day number alone would be highlighted.
            item.setItemBackground(context.getResources().getColor(R.color.transparent_50));
        }

        //当前选择圆点突出
        if (day == currentCalendar.get(Calendar.DAY_OF_MONTH)) {
            item.setItemBackground(Color.WHITE);
            item.setTextColor(Color.BLACK);
            if (tv2Text.length() >= 3) {
                item.setText1Color(Color.RED);
            }
        }

        //突出不是本月的
        if (month - 1 != currentCalendar.get(Calendar.MONTH) || year != currentCalendar.get(Calendar.YEAR)) {
            // This rule runs last, so it undoes the today and selection styling on cells outside
            // the displayed month, for example a previous-month cell that shares the selected day
            // number.
            item.setItemBackground(Color.TRANSPARENT);
            item.setTextColor(context.getResources().getColor(R.color.transparent_20));
        }
        return item;
    }


    /**
     * This walks only the cells of the displayed month and records each cell that has at least one
     * schedule entry with the same year, 1-based month and day. Each entry can match only one day,
     * so the number of marks never exceeds scheduleItems.size(), which is the size of
     * scheduleMarks.
     */
    private void loadScheduleMarks(int year, int month){
        isLeapYear = monthCalc.isLeapYear(year);// 是否闰年
        daysInMonth = monthCalc.getDaysInMonth(isLeapYear, month); // 当前月份的天数
        firstDayOffset = monthCalc.getMonthOffset(year, month);//首个日期所在日历格子位置
        prevMonthDays = monthCalc.getDaysInMonth(isLeapYear, month - 1);//实际上一个月天数
        isLeapYear = monthCalc.isLeapYear(year);// 是否闰年

        // A new DAO is opened on every call and closed at the end of the method.
        scheduleDao = new ScheduleDAO(context);
        ArrayList<ScheduleEntry> scheduleItems = scheduleDao.getMonthSchedules(year,month);
        if(scheduleItems!= null && scheduleItems.size()>0){
            scheduleMarks = new int[scheduleItems.size()];
        }
        markIndex = 0;
        for(int i=0; i<dates.size(); i++){//遍历42格，只处理本月的格子
            if(i>= firstDayOffset && i< firstDayOffset + daysInMonth){
                // The day is derived from the cell position. With firstDayOffset 3, cell 3 is day
                // 1 and cell 5 is day 3.
                int day = i - firstDayOffset + 1;
                if(scheduleItems != null && scheduleItems.size()>0){
                    for(int j = 0; j < scheduleItems.size(); j++){
                        ScheduleEntry scheduleItem = scheduleItems.get(j);

                        int y = scheduleItem.getYear();
                        int m = scheduleItem.getMonth();
                        int d = scheduleItem.getDay();
                        if(y==year && m==month && d==day){
                            scheduleMarks[markIndex++] = i;
                            break;//匹配到一个跳出
                        }

                    }
                }
            }
        }

        scheduleDao.close();
    }


    /**
     * 日历内容变化回调
     */
    public interface GridCallback {

        void onHeightChanged(int height);

        void onTitleChanged(String time);

    }

    public int getFirstDayIndex() {
        return this.firstDayOffset;
    }

    public int getLastDayIndex() {
        // This returns an inclusive index: with offset 3 and 31 days it gives 33.
        return this.firstDayOffset + this.daysInMonth - 1;
    }


    public int getColumnCount() {
        return 7;
    }

    /**
     * 获取当前显示日历年份
     */
    public int getYear() {
        return this.currentCalendar.get(Calendar.YEAR);
    }

    /**
     * 获取当前日历显示月份
     *
     * @return [0-11]
     */
    public int getMonth() {
        return this.currentCalendar.get(Calendar.MONTH);
    }

    /**
     * 获取当前选择几号
     */
    public int getDay() {
        return this.currentCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取当前日历日期
     */
    public Calendar getCurrentDate() {
        return this.currentCalendar;
    }
}
