/*
 * Robolectric tests of the calendar tool, run with native graphics on a fixed 360×640 dp xhdpi
 * screen so that the month grid lays out real cells. They cover the month grid, the note screen
 * and its reminders, the boot and push receivers, and the pager-based second calendar. The note
 * screen never opens by itself: openStarted builds it from the intent the calendar started, and
 * returnResult hands its result back, so the two must be called in that order around each note
 * screen. Alarms are only armed once runStartedService has run the service that a broadcast
 * queued. Between steps, AppTestSupport.idle gives the main looper time to finish animations and
 * layout.
 */
package com.brinedor.helpr.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.calendar.datepicker.TimePickerView;
import com.brinedor.helpr.home.HelprActivity;
import com.brinedor.helpr.notification.XGMessageReceiver;
import com.brinedor.helpr.service.HelprService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

/**
 * The calendar tool from the app's start: the month grid with lunar texts, the day notes and
 * their reminders, and the push receiver.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CalendarTest {

    /**
     * Idles after opening so that the first month page is built and laid out before any cell is
     * read.
     */
    private static CalendarActivity openCalendar() {
        HelprActivity main = AppTestSupport.startApp();
        CalendarActivity calendar = AppTestSupport.openTool(main, R.string.tool_calendar);
        AppTestSupport.idle(600);
        return calendar;
    }

    private static GridView grid(CalendarActivity calendar) {
        // The flipper's child at index 0 is the page read as the current month's grid.
        return (GridView) calendar.flipper.getChildAt(0);
    }

    private static String text(android.app.Activity calendar, int id) {
        return ((TextView) calendar.findViewById(id)).getText().toString();
    }

    /** The cell texts (day and lunar text) of the shown month's day dayOfMonth. */
    private static CalendarItem cell(CalendarActivity calendar, int dayOfMonth) {
        GridView grid = grid(calendar);
        // Cells before the first day belong to the previous month; for February 2024 the first day
        // index is 11, so day 10 sits at position 20.
        int position = calendar.viewAdapter.getFirstDayIndex() + dayOfMonth - 1;
        // getChildAt counts only on-screen children, so the first visible position is subtracted.
        return (CalendarItem) grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private static String cellText(CalendarItem item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** Picks a date in the year/month dialog the way a user turns its wheels and confirms. */
    private static void pickDate(CalendarActivity calendar, int year, int month, int day) {
        // Tapping the year image opens the year/month dialog; the wheels are then set directly
        // instead of being scrolled.
        calendar.findViewById(R.id.calendar_year_img).performClick();
        AppTestSupport.idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TimePickerView picker = (TimePickerView) dialog.findViewById(R.id.date_picker_wheels);
        picker.setCurrentItemYear(year);
        // The month is passed 1-based: 2 here means February, as the header check after the 2024
        // pick shows.
        picker.setCurrentItemMonth(month);
        picker.setCurrentItemDay(day);
        dialog.findViewById(R.id.date_picker_sure).performClick();
        AppTestSupport.idle(600);
        // Confirming must close the dialog and move the grid to the picked month.
        assertTrue(!dialog.isShowing());
    }

    private static void fling(View view, float fromX, float toX) {
        // A horizontal swipe at y = 300, made of down, middle move and up events over 40 ms; the
        // long idle lets the month flip animation finish before the header is read.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 300, 0);
        MotionEvent move = MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, toX, 300, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(move);
        view.dispatchTouchEvent(up);
        AppTestSupport.idle(700);
    }

    @Test
    public void monthGridShowsLunarDaysFestivalsAndFollowsFlingTapAndPicker() throws Exception {
        CalendarActivity calendar = openCalendar();
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月",
                text(calendar, R.id.calendar_year_mounth));
        assertTrue(text(calendar, R.id.calendar_current_select).startsWith("农历"));

        pickDate(calendar, 2024, 2, 10);
        assertEquals("2024年2月", text(calendar, R.id.calendar_year_mounth));
        assertEquals("农历正月初一", text(calendar, R.id.calendar_current_select));
        assertEquals("春节", cellText(cell(calendar, 10), R.id.tvtext1));
        assertEquals("立春", cellText(cell(calendar, 4), R.id.tvtext1));
        assertEquals("除夕", cellText(cell(calendar, 9), R.id.tvtext1));
        assertEquals("情人节", cellText(cell(calendar, 14), R.id.tvtext1));
        assertEquals("廿四", cellText(cell(calendar, 3), R.id.tvtext1));
        // 2024-02-01 is a Thursday: four cells of January come first.
        assertEquals(7 + 4, calendar.viewAdapter.getFirstDayIndex());
        AppTestSupport.saveScreen(calendar, "calendar-2024-02");

        // Swiping right-to-left moves one month forward; left-to-right moves one month back.
        fling(grid(calendar), 600, 100);
        assertEquals("2024年3月", text(calendar, R.id.calendar_year_mounth));
        fling(grid(calendar), 100, 600);
        fling(grid(calendar), 100, 600);
        assertEquals("2024年1月", text(calendar, R.id.calendar_year_mounth));

        GridView grid = grid(calendar);
        // Day 25 of January 2024 is at first day index + 24; the child is taken at that index
        // directly, which requires the grid to be scrolled to its top.
        int position = calendar.viewAdapter.getFirstDayIndex() + 24;
        grid.performItemClick(grid.getChildAt(position), position, position);
        AppTestSupport.idle(300);
        // 2024-01-25 is the 15th of the twelfth lunar month of 2023.
        assertEquals("农历腊月十五", text(calendar, R.id.calendar_current_select));
        // The tap also updates the calendar's selected day, which the note screen later takes as
        // the note's date.
        assertEquals(25, calendar.selectedDay);

        // The twelfth month of lunar 2026 has 29 days; 芒种 2026 falls on 5 June in Beijing time.
        pickDate(calendar, 2027, 2, 6);
        assertEquals("农历正月初一", text(calendar, R.id.calendar_current_select));
        assertEquals("除夕", cellText(cell(calendar, 5), R.id.tvtext1));
        assertEquals("春节", cellText(cell(calendar, 6), R.id.tvtext1));
        assertEquals("元宵节", cellText(cell(calendar, 20), R.id.tvtext1));
        pickDate(calendar, 2026, 6, 5);
        assertEquals("芒种", cellText(cell(calendar, 5), R.id.tvtext1));
    }

    /** Opens the note screen the started intent asks for and returns it. */
    private static ScheduleAddActivity openStarted(CalendarActivity calendar, int requestCode) {
        // Consumes the next activity the calendar started for a result. The tests expect request
        // code 1234 for a new note and 1235 for a tapped existing one. The note screen is built
        // from that same intent so that it receives the calendar's extras.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(calendar).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(ScheduleAddActivity.class.getName(), started.intent.getComponent().getClassName());
        ScheduleAddActivity add = Robolectric.buildActivity(ScheduleAddActivity.class, started.intent).setup().get();
        AppTestSupport.idle(200);
        return add;
    }

    /** Hands the note screen's result back to the calendar, as the system does when it closes. */
    private static void returnResult(CalendarActivity calendar, ScheduleAddActivity add, int requestCode) {
        // The note screen must already have finished, by saving or deleting, before its result is
        // handed back.
        assertTrue(add.isFinishing());
        Intent request = new Intent(calendar, ScheduleAddActivity.class);
        // Passes the note screen's result code and data to the calendar's result handling; the
        // request intent only names the target class.
        shadowOf(calendar).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppTestSupport.idle(300);
    }

    private static ListView notes(CalendarActivity calendar) {
        ListView list = (ListView) calendar.findViewById(R.id.calendar_list_note);
        // The list is measured and laid out by hand, 720 px wide and at most 1000 px tall, so that
        // its rows exist as children and getChildAt can read them.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1000);
        return list;
    }

    private static String noteText(ListView list, int index, int id) {
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void addEditAndDeleteANoteOfTheSelectedDay() throws Exception {
        CalendarActivity calendar = openCalendar();
        pickDate(calendar, 2025, 6, 18);

        calendar.findViewById(R.id.btn_calendar_note_add).performClick();
        ScheduleAddActivity add = openStarted(calendar, 1234);
        // The time wheels stay hidden until the alarm button is tapped, so a note saved without
        // tapping it has no time.
        assertEquals(View.INVISIBLE, add.timePicker.getVisibility());
        add.contentInput.setText("交季度报告");
        add.findViewById(R.id.schedule_add_alart_button).performClick();
        assertEquals(View.VISIBLE, add.timePicker.getVisibility());
        add.timePicker.setCurrentItemHour(9);
        add.timePicker.setCurrentItemMinute(30);
        add.findViewById(R.id.schedule_sure).performClick();
        returnResult(calendar, add, 1234);

        ListView list = notes(calendar);
        assertEquals(1, list.getAdapter().getCount());
        // A row shows the date as month/day, without the year, and the time without a leading zero
        // on the hour.
        assertEquals("6/18", noteText(list, 0, R.id.item_date));
        assertEquals("9:30", noteText(list, 0, R.id.item_time));
        assertEquals("交季度报告", noteText(list, 0, R.id.item_content));
        // Only the noted day's cell shows the marker image; its neighbour stays invisible.
        assertEquals(View.VISIBLE, cell(calendar, 18).findViewById(R.id.tvimage).getVisibility());
        assertEquals(View.INVISIBLE, cell(calendar, 17).findViewById(R.id.tvimage).getVisibility());

        // Tapping a row opens the note screen for editing, with the content filled in and the time
        // wheels already shown.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ScheduleAddActivity edit = openStarted(calendar, 1235);
        assertEquals("交季度报告", edit.contentInput.getText().toString());
        assertEquals(View.VISIBLE, edit.timePicker.getVisibility());
        edit.contentInput.setText("交年度报告");
        edit.findViewById(R.id.schedule_sure).performClick();
        returnResult(calendar, edit, 1235);
        list = notes(calendar);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("交年度报告", noteText(list, 0, R.id.item_content));
        assertEquals("9:30", noteText(list, 0, R.id.item_time));

        list.performItemClick(list.getChildAt(0), 0, 0);
        ScheduleAddActivity delete = openStarted(calendar, 1235);
        // When editing, the cancel button is relabelled and deletes the note; after that, the list
        // empties and the day's marker goes away.
        assertEquals("删除", ((TextView) delete.findViewById(R.id.schedule_cancel)).getText().toString());
        delete.findViewById(R.id.schedule_cancel).performClick();
        returnResult(calendar, delete, 1235);
        assertEquals(0, notes(calendar).getAdapter().getCount());
        assertEquals(View.INVISIBLE, cell(calendar, 18).findViewById(R.id.tvimage).getVisibility());
    }

    /** Runs the service that the last broadcast to HelprServiceBroadcastReciever started. */
    private static void runStartedService() {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the next queued service start, so each call consumes exactly one start;
        // Robolectric does not run services by itself, so the service is created and given one
        // start command here.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(HelprService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(HelprService.class, started).create().startCommand(0, 1);
        AppTestSupport.idle(100);
    }

    private static ShadowAlarmManager.ScheduledAlarm calendarAlarm() {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Returns the first scheduled alarm whose pending intent targets a class named
        // ...CalendarAlarmBroadcastRecevier, or null when no such alarm is armed.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && intent.getComponent().getClassName().endsWith("CalendarAlarmBroadcastRecevier")) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void savingATimedNoteArmsItsReminderAndDeletingItDisarms() throws Exception {
        CalendarActivity calendar = openCalendar();
        Calendar when = Calendar.getInstance();
        // The note is set two days ahead, so its 8:15 reminder lies in the future whatever the
        // time of the test run.
        when.add(Calendar.DATE, 2);
        pickDate(calendar, when.get(Calendar.YEAR), when.get(Calendar.MONTH) + 1, when.get(Calendar.DAY_OF_MONTH));
        calendar.findViewById(R.id.btn_calendar_note_add).performClick();
        ScheduleAddActivity add = openStarted(calendar, 1234);
        add.contentInput.setText("牙医复诊");
        add.findViewById(R.id.schedule_add_alart_button).performClick();
        add.timePicker.setCurrentItemHour(8);
        add.timePicker.setCurrentItemMinute(15);
        add.findViewById(R.id.schedule_sure).performClick();
        returnResult(calendar, add, 1234);
        runStartedService();

        ShadowAlarmManager.ScheduledAlarm alarm = calendarAlarm();
        assertNotNull(alarm);
        when.set(Calendar.HOUR_OF_DAY, 8);
        when.set(Calendar.MINUTE, 15);
        // Both times are divided by 60000 and compared as whole minutes, because `when` still
        // carries the seconds and milliseconds of the current time.
        assertEquals(when.getTimeInMillis() / 60000, alarm.getTriggerAtMs() / 60000);

        // Sending the alarm's pending intent stands in for the alarm going off; the loop that
        // follows keeps the notification whose text is the note's content.
        alarm.operation.send();
        AppTestSupport.idle(300);
        NotificationManager manager = (NotificationManager) calendar.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = null;
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if ("牙医复诊".equals(shadowOf(notification).getContentText().toString())) {
                posted = notification;
            }
        }
        assertNotNull(posted);
        assertEquals("日程提醒", shadowOf(posted).getContentTitle().toString());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(CalendarActivity.class.getName(), open.getComponent().getClassName());
        // The notification reopens the calendar with the string extra "isNotification" set to
        // "true".
        assertEquals("true", open.getStringExtra("isNotification"));
        // The fired alarm asks the service to re-arm the next reminder.
        runStartedService();
        assertNotNull(calendarAlarm());

        notes(calendar).performItemClick(notes(calendar).getChildAt(0), 0, 0);
        ScheduleAddActivity delete = openStarted(calendar, 1235);
        delete.findViewById(R.id.schedule_cancel).performClick();
        returnResult(calendar, delete, 1235);
        // After the note is deleted and the service runs again, no calendar alarm remains.
        runStartedService();
        assertNull(calendarAlarm());
    }

    @Test
    public void aRestartedDeviceArmsTheNextReminderAgain() {
        AppTestSupport.startApp();
        Application app = RuntimeEnvironment.getApplication();
        Calendar when = Calendar.getInstance();
        when.add(Calendar.HOUR_OF_DAY, 5);
        ScheduleDAO dao = new ScheduleDAO(app);
        dao.insertSchedule(new ScheduleItem(0, 1, "取快递", "", when.getTimeInMillis()));
        dao.close();
        // Clears the service start that the app's own launch queued, so that runStartedService
        // picks up the one caused by the boot broadcast.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppTestSupport.idle(100);
        runStartedService();
        // After a boot broadcast, the alarm is armed for the stored note's exact time, to the
        // millisecond.
        assertEquals(when.getTimeInMillis(), calendarAlarm().triggerAtTime);
    }

    @Test
    public void pushReceiverReadsTheCustomValueOfADeliveredMessage() {
        AppTestSupport.startApp();
        Application app = RuntimeEnvironment.getApplication();
        // Sends a message-delivered broadcast and a feedback broadcast, each limited to the app's
        // package and each carrying a JSON custom_content. The receiver is expected to log the
        // "key" value of each; the feedback's value is followed by a line reading null.
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(app.getPackageName())
                .putExtra("content", "hello").putExtra("custom_content", "{\"key\":\"calendar\"}"));
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.FEEDBACK").setPackage(app.getPackageName())
                .putExtra("action_type", 1).putExtra("custom_content", "{\"key\":\"other\"}"));
        AppTestSupport.idle(200);
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(XGMessageReceiver.TAG)) {
            log.append(item.msg).append('\n');
        }
        assertTrue(log.toString(), log.toString().contains("get custom value:calendar"));
        assertTrue(log.toString(), log.toString().contains("get custom value:other\nnull"));
    }

    /** The grid cell of day dayOfMonth on the pager's month page at position. */
    private static CalendarItem pageCell(CalendarActivity1 calendar, int position, int dayOfMonth) {
        // The page fragment is found by the tag that FragmentPagerAdapter gives its pages:
        // "android:switcher:" plus the pager id and the page position.
        CalendarViewFragment page = (CalendarViewFragment) calendar.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.calendar_pager + ":" + position);
        GridView grid = (GridView) page.getView().findViewById(R.id.calendar_gridiview);
        int cell = page.adapter.getFirstDayIndex() + dayOfMonth - 1;
        return (CalendarItem) grid.getChildAt(cell - grid.getFirstVisiblePosition());
    }

    @Test
    public void secondCalendarVersionMarksEveryNotedDay() throws Exception {
        AppTestSupport.startApp();
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        ScheduleDAO dao = new ScheduleDAO(RuntimeEnvironment.getApplication());
        java.util.ArrayList<ScheduleEntry> tags = new java.util.ArrayList<ScheduleEntry>();
        // Each note is stored twice: as a schedule item and as a year/month/day entry. The second
        // version's marks come from those entries.
        for (int day : new int[] {5, 20}) {
            int id = dao.insertSchedule(new ScheduleItem(0, 0, "note " + day, year + "." + month + "." + day, 0));
            tags.add(new ScheduleEntry(id, year, month, day, 0));
        }
        dao.insertSchedules(tags);
        dao.close();

        CalendarActivity1 calendar = Robolectric.buildActivity(CalendarActivity1.class).setup().get();
        AppTestSupport.idle(600);
        assertEquals(year + "年" + month + "月", text(calendar, R.id.calendar_year_mounth));
        assertTrue(text(calendar, R.id.calendar_current_select).startsWith("农历"));
        // The test expects page 500 to be the current month. Days 5 and 20 have entries and show
        // the marker; day 6 has none and stays invisible.
        assertEquals(View.VISIBLE, pageCell(calendar, 500, 5).findViewById(R.id.tvimage).getVisibility());
        assertEquals(View.VISIBLE, pageCell(calendar, 500, 20).findViewById(R.id.tvimage).getVisibility());
        assertEquals(View.INVISIBLE, pageCell(calendar, 500, 6).findViewById(R.id.tvimage).getVisibility());
    }
}
