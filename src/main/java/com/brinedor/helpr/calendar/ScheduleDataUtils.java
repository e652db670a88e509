/*
 * Converts between editor input and stored schedules. insertSchedule and updateSchedule build a
 * ScheduleItem with time flag 0, the given date string, content and reminder time, then pass it to
 * the DAO. loadMonthSchedules turns the ids the DAO returns for a year, month and day into list
 * rows keyed by CalendarNoteListAdapter's keys, which NoteItemClickListener reads back when a row
 * is tapped.
 */
package com.brinedor.helpr.calendar;

import com.brinedor.helpr.infos.CalendarNoteListAdapter;
import com.helpr.application.HelprApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 
 * @Package com.brinedor.helpr.calendar
 * @ClassName: ScheduleDataUtils
 * @Description: 封装日程数据操作相关方法的工具类。
 * 
 */
public class ScheduleDataUtils {

    /**
     * 向数据库插入新的日程安排。
     * 
     * @param dao
     *            日程dbAdapter
     * @param content
     *            日程内容
     * @param datestring
     *            日程日期
     * 
     * @param timeMillis
     *            日程提醒时间的时间戳，以毫秒为单位
     * @return 返回日程的id值
     */
    public static int insertSchedule(ScheduleDAO dao, String content, String datestring, long timeMillis) {
        ScheduleItem schedule = new ScheduleItem();
        schedule.setTimeFlag(0);
        schedule.setDate(datestring);
        schedule.setContent(content);
        schedule.setTimeMillis(timeMillis);
        // Returns the id the DAO gives the new row.
        return dao.insertSchedule(schedule);
    }

    /**
     * 向数据库更新日程安排。
     * 
     * @param dao
     *            日程dbAdapter
     * @param content
     *            日程内容
     * @param datestring
     *            日程日期
     * 
     * @param timeMillis
     *            日程提醒时间的时间戳，以毫秒为单位
     */
    public static void updateSchedule(ScheduleDAO dao, String content, String datestring, long timeMillis) {
        ScheduleItem schedule = new ScheduleItem();
        schedule.setTimeFlag(0);
        schedule.setDate(datestring);
        schedule.setContent(content);
        schedule.setTimeMillis(timeMillis);
        dao.updateSchedule(schedule);
    }

    /**
     * 加载指定日期的日程数据。
     * 
     * @param year
     *            加载日程的年
     * @param month
     *            加载日程的月
     * @param day
     * @return
     */
    public static ArrayList<HashMap<String, Object>> loadMonthSchedules(ScheduleDAO dao, int year, int month, int day) {
        ArrayList<HashMap<String, Object>> daySchedulesArrayList = new ArrayList<HashMap<String, Object>>();
        ArrayList<ScheduleItem> schedules = new ArrayList<ScheduleItem>();
        // A null or empty id list yields an empty result list rather than null.
        String[] scheduleIds = dao.getScheduleIds(year, month, day);
        if (scheduleIds != null && scheduleIds.length > 0) {
            ScheduleDAO dbAdapter = new ScheduleDAO(HelprApplication.getInstance().getApplicationContext());
            for (int i = 0; i < scheduleIds.length; i++) {
                // Ids arrive as strings and are parsed to ints; a non-numeric id throws
                // NumberFormatException.
                ScheduleItem scheduleItem = dbAdapter.getScheduleById(HelprApplication.getInstance(), Integer.parseInt(scheduleIds[i]));
                long timeMillis = scheduleItem.getTimeMillis();
                String content = scheduleItem.getContent();
                HashMap<String, Object> note = new HashMap<String, Object>();
                Calendar calendar = Calendar.getInstance();
                // The shown date comes from the reminder timestamp, not from the stored date
                // string.
                calendar.setTimeInMillis(timeMillis);
                String viewDate = "";
                // Month is shifted to start at 1 and fields are not zero-padded, so 14 March at
                // 09:05 gives "3/14,9:5".
                viewDate = String.valueOf(calendar.get(Calendar.MONTH) + 1) + "/"
                        + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) + "," + String.valueOf(calendar.get(Calendar.HOUR_OF_DAY))
                        + ":" + String.valueOf(calendar.get(Calendar.MINUTE));
                // A time of exactly midnight counts as no time, so only "3/14" is shown.
                if (calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0) {
                    viewDate = String.valueOf(calendar.get(Calendar.MONTH) + 1) + "/"
                            + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                }
                note.put(CalendarNoteListAdapter.contentKey, content);
                note.put(CalendarNoteListAdapter.dateTimeKey, viewDate);
                // The raw id string is kept here; NoteItemClickListener parses it back to open the
                // editor.
                note.put(CalendarNoteListAdapter.flagKey, scheduleIds[i]);
                // noClockKey is 1 for date-only rows and 2 for rows with a time, following the
                // same comma test.
                if (!viewDate.contains(",")) {
                    note.put(CalendarNoteListAdapter.noClockKey, 1);
                } else {
                    note.put(CalendarNoteListAdapter.noClockKey, 2);
                }
                daySchedulesArrayList.add(note);
            }
        }
        return daySchedulesArrayList;
    }
}
