/*
 * Robolectric tests that drive the lottery tool through the app's home screen against a local
 * server, which is started once for the whole class. Each test opens the lottery list, and
 * openDraws taps a row by its lottery name and returns the detail fragment once its progress bar
 * is hidden. drawRows forces a layout so the draw list builds its row views, and text reads one
 * TextView out of a row. The names, issue numbers, dates and ball values asserted here are those
 * the test server returns, so changing that data means changing these assertions.
 */
package com.brinedor.helpr.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.calendar.datepicker.TimePickerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TicketTest {

    /**
     * The server is started once per class, so every test here talks to the same server; it is
     * stopped only after the last test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer();
    }

    private static TicketMainActivity openLotteries() throws Exception {
        // Opens the tool from a newly started app by its search_lotto entry, then waits for the
        // list's progress bar to be hidden so the list is filled before any test reads it.
        TicketMainActivity activity = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.search_lotto);
        AppTestSupport.awaitHidden(activity.findViewById(R.id.bar_progress));
        return activity;
    }

    /** Taps the list row named lottery and waits for its draws. */
    private static TicketDetailFragment openDraws(TicketMainActivity activity, String lottery) throws Exception {
        ListView list = (ListView) activity.findViewById(R.id.list_lotto);
        for (int i = 0; i < list.getCount(); i++) {
            // Each list item is a HashMap whose "lottery" entry holds the shown name; a row
            // matches only when that name equals the argument exactly, and its position is passed
            // as the id too.
            if (lottery.equals(((java.util.HashMap<?, ?>) list.getItemAtPosition(i)).get("lottery"))) {
                list.performItemClick(null, i, i);
            }
        }
        // Idling lets the click's fragment change run before ticket_home_content is looked up and
        // cast to the detail fragment.
        AppTestSupport.idle(500);
        TicketDetailFragment detail = (TicketDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ticket_home_content);
        AppTestSupport.awaitHidden(detail.getView().findViewById(R.id.bar_progress));
        return detail;
    }

    private static List<View> drawRows(TicketDetailFragment detail) {
        ListView list = detail.ticketList;
        // A ListView creates child views only after measure and layout, so a 720 by 1280 pixel box
        // is forced here; the result holds just the rows that fit in that height, not every
        // adapter item.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theLotteryListShowsEachLotteryWithItsDrawDays() throws Exception {
        TicketMainActivity activity = openLotteries();
        List<String> shown = AppTestSupport.shownTexts(activity);
        assertTrue(shown.toString(), shown.contains("双色球"));
        assertTrue(shown.contains("每周二、四、日开奖"));
        assertTrue(shown.contains("大乐透"));
        // Counts the adapter's items, not the visible rows: 11 lotteries in all.
        assertEquals(11, ((ListView) activity.findViewById(R.id.list_lotto)).getCount());
    }

    @Test
    public void aLotteryShowsItsLatestDrawAsBallsWithTheBlueBallLast() throws Exception {
        TicketDetailFragment detail = openDraws(openLotteries(), "双色球");
        assertEquals("双色球", detail.actionBar.getTitleText());
        List<View> rows = drawRows(detail);
        assertEquals(1, rows.size());
        View row = rows.get(0);
        assertEquals("2024081期", text(row, R.id.lottery_no));
        assertEquals("开奖:2024-07-16", text(row, R.id.lottery_time));
        LinearLayout balls = (LinearLayout) row.findViewById(R.id.content_circle);
        // Seven balls: indexes 0 to 5 are red and the last, index 6, is blue, so index 5 is the
        // last red one.
        assertEquals(7, balls.getChildCount());
        // ballText keeps the leading zero, so ball 5 shows as "05".
        assertEquals("05", ((TicketCircle) balls.getChildAt(0)).ballText);
        assertEquals(Color.RED, ((TicketCircle) balls.getChildAt(5)).color);
        assertEquals(Color.BLUE, ((TicketCircle) balls.getChildAt(6)).color);
    }

    @Test
    public void anotherDateFromThePickerShowsThatDaysDrawsAsTextLinesAndBackStepsOut() throws Exception {
        TicketMainActivity activity = openLotteries();
        TicketDetailFragment detail = openDraws(activity, "北京快乐8");
        // the first look asks for today's draws, of which the data has none
        assertEquals(0, detail.ticketList.getCount());

        // Tapping the calendar title opens the date picker as a dialog; it is the latest dialog
        // shown.
        detail.calendarTitle.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((TimePickerView) picker.findViewById(R.id.date_picker_wheels)).setDate(2024, 7, 16);
        // The sure button asks for the draws of the date set on the wheels, then the test waits
        // for the reload to finish.
        picker.findViewById(R.id.date_picker_sure).performClick();
        AppTestSupport.awaitHidden(detail.getView().findViewById(R.id.bar_progress));
        // Confirming also closes the picker.
        assertFalse(picker.isShowing());

        List<View> rows = drawRows(detail);
        // That day has two draws; this lottery shows its numbers as text lines rather than balls.
        assertEquals(2, rows.size());
        ViewGroup lines = (ViewGroup) rows.get(0).findViewById(R.id.content_circle);
        // The first line holds ten numbers, each followed by a space, including the last.
        assertEquals("02 05 11 14 17 23 26 29 31 38 ", ((TextView) lines.getChildAt(0)).getText().toString());
        ViewGroup second = (ViewGroup) rows.get(0).findViewById(R.id.content_circle1);
        // The second line holds ten more numbers, then 07, with no trailing space.
        assertEquals("42 47 51 55 59 63 66 70 74 79 07", ((TextView) second.getChildAt(0)).getText().toString());

        // The first cancel pops the detail fragment off the back stack and leaves the activity
        // running; only the second cancel, now on the list, finishes the activity.
        activity.findViewById(R.id.bar_cancel).performClick();
        AppTestSupport.idle(500);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.bar_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playingCardDrawsAndFootballResultsKeepTheirOwnForms() throws Exception {
        TicketMainActivity activity = openLotteries();
        TicketDetailFragment detail = openDraws(activity, "6场半全场");
        View row = drawRows(detail).get(0);
        // This lottery's results keep their own form: eight space-separated digits in
        // content_circle and four in content_circle1, each as a single TextView.
        assertEquals("3 1 1 0 3 3 0 1", ((TextView) ((ViewGroup) row.findViewById(R.id.content_circle)).getChildAt(0)).getText().toString());
        assertEquals("1 3 0 0", ((TextView) ((ViewGroup) row.findViewById(R.id.content_circle1)).getChildAt(0)).getText().toString());
    }

    @Test
    public void theWebLotteryPageOpensTheSettingsAddress() throws Exception {
        TicketBrowserActivity activity = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.search_weblottery);
        android.webkit.WebView web = (android.webkit.WebView) activity.findViewById(R.id.webkit);
        // The browser tool loads the ticket address held by AppConfig's singleton instance.
        assertEquals(com.helpr.application.AppConfig.getInstance().getTicketUrl(), shadowOf(web).getLastLoadedUrl());
        // prevButton starts disabled, as nothing has been loaded before the first page.
        assertFalse(activity.prevButton.isEnabled());
    }
}
