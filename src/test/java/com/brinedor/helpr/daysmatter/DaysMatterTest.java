/*
 * Robolectric tests drive the countdown tool from the home screen: the list of matters, adding
 * one, editing and deleting it through a card's menu, and the reminder a service arms. Cards are
 * read straight from the list's adapter, and each add or edit screen is built here from the intent
 * the list started. After that screen closes, backToList pauses and resumes the list so it shows
 * the change. DaysMatterManager holds the matters for the whole process and is released before
 * each test; saving asks for HelprService, and runStartedService runs that request so the alarm
 * can be checked and fired.
 */
package com.brinedor.helpr.daysmatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.home.HelprActivity;
import com.brinedor.helpr.service.HelprService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The days-matter tool from the app's start: the list of countdowns, adding, editing and
 * deleting one, its reminder and the way back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DaysMatterTest {

    /**
     * Milliseconds in a day: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** The manager is a process-wide singleton: each test starts from a fresh app's store. */
    @Before
    public void freshStore() {
        DaysMatterManager.release();
    }

    private static DaysMatterMainActivity openList() {
        HelprActivity main = AppTestSupport.startApp();
        DaysMatterMainActivity list = AppTestSupport.openTool(main, R.string.tool_daysmatter);
        // Lets the list load its matters before any card is read.
        AppTestSupport.idle(300);
        return list;
    }

    /** The card the list's adapter shows at position. */
    private static View card(DaysMatterMainActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.daysmatter_listveiw);
        // A null convert view makes the adapter build a new card for the position, so every
        // position can be read, laid out on screen or not.
        return list.getAdapter().getView(position, null, list);
    }

    /** Title, "还有"/"已经" and the day count of every card, top to bottom. */
    private static List<String> cards(DaysMatterMainActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.daysmatter_listveiw);
        List<String> cards = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View card = card(activity, i);
            cards.add(text(card, R.id.txt_title) + " " + text(card, R.id.txt_desc) + " " + text(card, R.id.txt_days));
        }
        return cards;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static long daysSince(int year, int month, int day) {
        Calendar then = Calendar.getInstance();
        // clear drops the current time of day, so the given date is taken at midnight.
        then.clear();
        // Calendar months count from 0, so May is passed as 5 and set as 4.
        then.set(year, month - 1, day);
        // The current time is cut to whole seconds and the gap divided down to whole days; at
        // 10:00 ten days after the date the gap is 10 days and 10 hours, giving 10.
        return (System.currentTimeMillis() / 1000 * 1000 - then.getTimeInMillis()) / DAY;
    }

    /** Opens the add/edit screen the list started and returns it. */
    private static AddMatterMainActivity openStarted(DaysMatterMainActivity list) {
        // Robolectric only records the intent the list started, so the screen is built here from
        // that intent with whatever extras the list set for add or edit.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(AddMatterMainActivity.class.getName(), started.getComponent().getClassName());
        AddMatterMainActivity add = Robolectric.buildActivity(AddMatterMainActivity.class, started).setup().get();
        AppTestSupport.idle(200);
        return add;
    }

    /** Taps a card's edit button and then the menu entry at index (0 edit, 1 delete). */
    private static void cardMenu(DaysMatterMainActivity list, int card, int index) {
        // The edit button opens a dialog whose item_container children are the menu entries.
        card(list, card).findViewById(R.id.btn_edit).performClick();
        AppTestSupport.idle(200);
        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.item_container);
        items.getChildAt(index).performClick();
        AppTestSupport.idle(300);
    }

    /** Back on the list after the add/edit screen closed: the list resumes. */
    private static void backToList(DaysMatterMainActivity list) {
        AppTestSupport.idle(100);
        // The add screen was built apart from the list, so its finishing does not resume the list;
        // pause and resume are called by hand so the list shows the change.
        new Instrumentation().callActivityOnPause(list);
        new Instrumentation().callActivityOnResume(list);
        AppTestSupport.idle(300);
    }

    private static void runStartedService() {
        Application app = RuntimeEnvironment.getApplication();
        // The service start the app asked for; null means saving asked for none.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(HelprService.class.getName(), started.getComponent().getClassName());
        // Runs onCreate and onStartCommand with the recorded intent so the service does its work
        // inside the test.
        Robolectric.buildService(HelprService.class, started).create().startCommand(0, 1);
        AppTestSupport.idle(100);
    }

    @Test
    public void listShowsTheSeededMattersNewestPastFirstWithTheirDaysSince() throws Exception {
        DaysMatterMainActivity list = openList();
        List<String> cards = cards(list);
        // Six matters are seeded; past ones show 已经 with the days since their date, newest date
        // first, from 2015-05-01 down to 1989-09-18 at index 5.
        assertEquals(6, cards.size());
        assertEquals("结婚 已经 " + daysSince(2015, 5, 1), cards.get(0));
        assertEquals("恋爱纪念日 已经 " + daysSince(2014, 11, 11), cards.get(1));
        assertEquals("失恋 已经 " + daysSince(2014, 2, 20), cards.get(2));
        assertEquals("活着 已经 " + daysSince(1989, 9, 18), cards.get(5));
        // Saves a picture of the list as daysmatter-list.
        AppTestSupport.saveScreen(list, "daysmatter-list");
    }

    @Test
    public void addEditAndDeleteAMatterAndItsReminder() throws Exception {
        DaysMatterMainActivity list = openList();
        Calendar exam = Calendar.getInstance();
        // The exam is ten days from now and is given the time 23:59 when filled in.
        exam.add(Calendar.DATE, 10);
        AddMatterMainActivity add = fillNewMatter(list, "期末考试", exam, 23, 59);
        // The strip's first child holds the background choices; its third child is picked, which
        // the store keeps as gr_bg3.jpg.
        ViewGroup strip = (ViewGroup) add.findViewById(R.id.bg_listview);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(2).performClick();
        AppTestSupport.idle(100);
        add.findViewById(R.id.btn_ok).performClick();
        assertTrue(add.isFinishing());
        backToList(list);
        // A matter ten days ahead shows 还有 10 and sorts first, above all the past ones.
        assertEquals("期末考试 还有 10", cards(list).get(0));
        assertEquals("gr_bg3.jpg", DaysMatterManager.getInstance().getSortedMatters().get(0).backgroundImage);

        // Saving asked the service to arm the days alarm for the earliest matter still to come.
        runStartedService();
        AlarmManager alarms = (AlarmManager) list.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm must fall on the exam day at 23:59:00.000 plus a fixed 28000000 ms.
        exam.set(Calendar.HOUR_OF_DAY, 23);
        exam.set(Calendar.MINUTE, 59);
        exam.set(Calendar.SECOND, 0);
        exam.set(Calendar.MILLISECOND, 0);
        assertEquals(exam.getTimeInMillis() + 28000000L, alarm.triggerAtTime);
        // Firing the alarm's PendingIntent must post one notification for the exam, whose last
        // saved intent opens the list.
        alarm.operation.send();
        AppTestSupport.idle(300);
        NotificationManager manager = (NotificationManager) list.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("倒数日: 期末考试", shadowOf(posted.get(0)).getContentText().toString());
        Intent[] opens = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        assertEquals(DaysMatterMainActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());

        // Menu entry 0 starts the edit screen for the top card, filled with its title.
        cardMenu(list, 0, 0);
        AddMatterMainActivity edit = openStarted(list);
        assertEquals("期末考试", ((TextView) edit.findViewById(R.id.txt_input)).getText().toString());
        ((TextView) edit.findViewById(R.id.txt_input)).setText("补考");
        edit.findViewById(R.id.btn_ok).performClick();
        backToList(list);
        assertEquals("补考 还有 10", cards(list).get(0));
        // Seven cards, the six seeded and this one, so the edit changed the matter in place
        // instead of adding one.
        assertEquals(7, cards(list).size());

        // Menu entry 1 deletes the top card, and the seeded 结婚 is first again.
        cardMenu(list, 0, 1);
        assertEquals(6, cards(list).size());
        assertEquals("结婚 已经 " + daysSince(2015, 5, 1), cards(list).get(0));
    }

    /** Opens the add screen from the list and types a title and a date and time into it. */
    private AddMatterMainActivity fillNewMatter(DaysMatterMainActivity list, String title, Calendar day, int hour, int minute) {
        // The add button starts the add screen, which openStarted builds and returns.
        list.findViewById(R.id.btn_add).performClick();
        AddMatterMainActivity add = openStarted(list);
        ((TextView) add.findViewById(R.id.txt_input)).setText(title);
        com.brinedor.helpr.calendar.datepicker.TimePickerView picker =
                (com.brinedor.helpr.calendar.datepicker.TimePickerView) add.findViewById(R.id.date_picker);
        picker.setCurrentItemYear(day.get(Calendar.YEAR));
        // The picker counts months from 1, so Calendar's 0-based month is raised by one.
        picker.setCurrentItemMonth(day.get(Calendar.MONTH) + 1);
        picker.setCurrentItemDay(day.get(Calendar.DAY_OF_MONTH));
        picker.setCurrentItemHour(hour);
        picker.setCurrentItemMinute(minute);
        return add;
    }

    @Test
    public void twoMattersOnTheSameDateAreBothNotified() throws Exception {
        DaysMatterMainActivity list = openList();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 3);
        // Both matters are saved for the same day at 08:00, each followed by backToList.
        for (String title : new String[] {"妈妈生日", "交房租"}) {
            fillNewMatter(list, title, day, 8, 0).findViewById(R.id.btn_ok).performClick();
            backToList(list);
        }
        runStartedService();
        AlarmManager alarms = (AlarmManager) list.getSystemService(Context.ALARM_SERVICE);
        // One firing of the next alarm must post a notification for each of the two matters.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        AppTestSupport.idle(300);
        NotificationManager manager = (NotificationManager) list.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> texts = new ArrayList<String>();
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            texts.add(shadowOf(posted).getContentText().toString());
        }
        assertTrue(texts.toString(), texts.contains("倒数日: 妈妈生日") && texts.contains("倒数日: 交房租"));
    }

    @Test
    public void deletingTheLastMatterStaysDeletedAfterARestart() {
        DaysMatterMainActivity list = openList();
        for (int i = 0; i < 6; i++) {
            // Deleting the top card six times removes every seeded matter.
            cardMenu(list, 0, 1);
        }
        assertEquals(0, cards(list).size());
        // A manager got anew after release must still find no matters, so the deletions were kept.
        DaysMatterManager.release();
        assertEquals(0, DaysMatterManager.getInstance().getSortedMatters().size());
    }

    @Test
    public void mattersOnTheSameDateCompareEqual() {
        MatterComparator comparator = new MatterComparator(null);
        DaysMatter first = new DaysMatter();
        DaysMatter second = new DaysMatter();
        first.setTargetDate(new Date(System.currentTimeMillis() + 5 * DAY));
        second.setTargetDate(new Date(first.getTargetDate().getTime()));
        // Equal target dates compare 0 in both orders; a future date sorts before a past one, so
        // its compare result is negative.
        assertEquals(0, comparator.compare(first, second));
        assertEquals(0, comparator.compare(second, first));
        second.setTargetDate(new Date(System.currentTimeMillis() - 5 * DAY));
        assertTrue(comparator.compare(first, second) < 0);
        assertTrue(comparator.compare(second, first) > 0);
    }

    @Test
    public void backFromTheListGoesUpToTheMainScreen() {
        DaysMatterMainActivity list = openList();
        // The list's cancel finishes it and starts HelprActivity, so back leads to the home
        // screen.
        list.findViewById(R.id.bar_cancel).performClick();
        AppTestSupport.idle(100);
        assertTrue(list.isFinishing());
        Intent up = shadowOf(list).getNextStartedActivity();
        assertEquals(HelprActivity.class.getName(), up.getComponent().getClassName());
    }
}
