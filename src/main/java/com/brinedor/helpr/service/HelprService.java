/*
 * Re-arms two wake-up alarms each time the service is started: one for the next days-matter,
 * delivered to DaysMatterAlarmBroadcastReciever, and one for the next calendar event, delivered to
 * CalendarAlarmBroadcastRecevier. Each half picks the first candidate from a TreeSet. It then
 * either sets an RTC_WAKEUP alarm or, when nothing qualifies, cancels the alarm with the matching
 * PendingIntent. Both PendingIntents use request code 0 with FLAG_CANCEL_CURRENT. They target
 * different receiver classes, so neither replaces the other. The service cannot be bound and
 * returns START_NOT_STICKY, so it does not restart on its own after being killed.
 */
package com.brinedor.helpr.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.brinedor.helpr.calendar.ScheduleDAO;
import com.brinedor.helpr.calendar.ScheduleItem;
import com.brinedor.helpr.calendar.alarm.CalendarAlarmBroadcastRecevier;
import com.brinedor.helpr.daysmatter.DaysMatter;
import com.brinedor.helpr.daysmatter.DaysMatterManager;
import com.helpr.application.HelprApplication;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushManager;

import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

public class HelprService extends Service {
    public static final String TAG = "HelprService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.v(TAG, TAG + " onCreate()");

        super.onCreate();

    }

    /**
     * Returns the first matter under DaysMatterComparator among those not yet past the alarm
     * window, or null. TreeSet keeps only one of any matters the comparator treats as equal.
     */
    private DaysMatter findNextDaysMatter() {
        TreeSet<DaysMatter> treeSet = new TreeSet<DaysMatter>(new DaysMatterComparator(
                HelprService.this));
        List<DaysMatter> daysMatterlist = DaysMatterManager.getInstance().getSortedMatters();
        for (DaysMatter vo : daysMatterlist) {
            // The 28,000,000 ms window (7 h 46 m 40 s) is the same offset added in onStartCommand.
            // A matter passes exactly when its alarm time is still in the future. For example, a
            // target at 00:00 stays eligible until 07:46:40 that day.
            if (vo.getTargetDate().getTime() > System.currentTimeMillis() - 28000000L) {
                treeSet.add(vo);
            }
        }

        if (treeSet.iterator().hasNext()) {
            return treeSet.iterator().next();
        }
        return null;
    }

    private ScheduleItem findNextCalendarEvent() {
        TreeSet<ScheduleItem> treeSet = new TreeSet<ScheduleItem>(new CalendarScheduleComparator(
                HelprService.this));
        ScheduleDAO scheduledao = new ScheduleDAO(getApplicationContext());
        List<ScheduleItem> scheduleVoList = scheduledao.queryAll();
        for (ScheduleItem vo : scheduleVoList) {
            // Past events and items whose time flag is 0 are skipped.
            if (vo.getTimeMillis() > System.currentTimeMillis() && vo.getTimeFlag() != 0) {
                treeSet.add(vo);
            }
        }
        // The list has already been read into memory, so the DAO can be closed before the set is
        // inspected.
        scheduledao.close();

        if (treeSet.iterator().hasNext()) {
            return treeSet.iterator().next();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs the days-matter half and then the calendar half. Each half is independent, and each
     * call overwrites the previous alarm for its receiver.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v(TAG, TAG + " onStartCommand()");

        Context context = HelprApplication.getContext();
        DaysMatter daysmatter = findNextDaysMatter();

        if (daysmatter != null) {
            Log.d(TAG, "alarm_daysmatter:" + daysmatter.targetDate);
            Intent alarmIntent = new Intent(context,
                    DaysMatterAlarmBroadcastReciever.class);
            alarmIntent.putExtra("daysMatterAlarm", daysmatter);
            PendingIntent scheduleIntent = PendingIntent.getBroadcast(context,
                    0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager mAlarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            // The alarm fires 28,000,000 ms after the target date's time, matching the window used
            // in findNextDaysMatter.
            long alarmtime = daysmatter.targetDate.getTime() + 28000000L;

            mAlarmManager.set(AlarmManager.RTC_WAKEUP, alarmtime, scheduleIntent);

        } else {
            Intent alarmIntent = new Intent(context,
                    DaysMatterAlarmBroadcastReciever.class);
            // PendingIntent matching ignores extras, so an empty DaysMatter still matches the
            // alarm set earlier for this receiver and request code 0.
            alarmIntent.putExtra("daysMatterAlarm", new DaysMatter());
            PendingIntent scheduleIntent = PendingIntent.getBroadcast(context,
                    0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mAlarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            mAlarmManager.cancel(scheduleIntent);
        }

        // 检查近期日历
        ScheduleItem calendarscheduleVo = findNextCalendarEvent();

        if (calendarscheduleVo != null) {
            Log.d(TAG, "alarm_calendar" + calendarscheduleVo.getTimeMillis());
            long time = calendarscheduleVo.getTimeMillis();

            Intent alarmIntent = new Intent(getApplicationContext(),
                    CalendarAlarmBroadcastRecevier.class);
            alarmIntent.putExtra("schedulevo", calendarscheduleVo);
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier calendar PendingIntent,
            // and the cancel below matches it.
            PendingIntent scheduleIntent = PendingIntent.getBroadcast(context,
                    0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager mAlarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, time, scheduleIntent);
        } else {
            Intent alarmIntent = new Intent(context,
                    CalendarAlarmBroadcastRecevier.class);
            // As in the days-matter branch, only the receiver class and request code matter for
            // cancelling, not the ScheduleItem extra.
            alarmIntent.putExtra("schedulevo", new ScheduleItem());
            PendingIntent scheduleIntent = PendingIntent.getBroadcast(context,
                    0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mAlarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            mAlarmManager.cancel(scheduleIntent);
        }

        return START_NOT_STICKY;
    }

    private String buildMonthKey(Calendar calendar) {
        String monthkey = "";
        monthkey += calendar.get(Calendar.YEAR);

        String month = Integer.toString(calendar.get(Calendar.MONTH));
        if (calendar.get(Calendar.MONTH) < 10) {
            monthkey += "0" + month;
        } else {
            monthkey += month;
        }

        String day = Integer.toString(calendar.get(Calendar.MONTH));
        if (calendar.get(Calendar.MONTH) < 10) {
            monthkey += "0" + day;
        } else {
            monthkey += day;
        }

        return monthkey;
    }

    /**
     * Builds an XGLocalMessage from the given strings, passing the date, hour and minute through
     * unchanged, and posts it with the application context.
     */
    private void addLocalNotification(String word, String title, String date,
                                      String hour, String min) {
        Context context = HelprApplication.getContext();

        XGLocalMessage xgLocalmsg = new XGLocalMessage();
        xgLocalmsg.setTitle(title);
        xgLocalmsg.setContent(word);
        xgLocalmsg.setDate(date);
        xgLocalmsg.setHour(hour);
        xgLocalmsg.setMin(min);

        XGPushManager.addLocalNotification(context, xgLocalmsg);
    }

}
