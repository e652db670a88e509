/*
 * Drives the bookkeeping tool through its real screens under Robolectric. Most tests start the
 * app, open the tool's tile and then type on the keypad, swipe list rows, turn date wheels and tap
 * chart bars, reading the results from fragment views found by tag. Helpers take the top fragment
 * in the home_page container and send synthetic touch events with explicit times, so each gesture
 * lands as a tap, a slow drag or a still hold. Expected totals are sums of the amounts saved in
 * that test, and checks that depend on today compute it from Calendar.
 */
package com.brinedor.helpr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.calendar.datepicker.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The bookkeeping tool, opened from its tile on the main screen: entering expenses on the keypad,
 * today's and this month's list with swipe edit and delete, the statistics and the detail lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {

    /**
     * Set by open or by the recreate test; every helper that reads views reads them through it.
     */
    private AccountMainActivity activity;

    private AccountMainActivity open() {
        // Starts a fresh app, so singletons left by earlier tests are dropped; assigning the
        // result fails if the tile opens another screen.
        activity = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.tool_account);
        return activity;
    }

    private View top(String tag) {
        // Fails with the tag's name when the fragment is absent; the view returned is that
        // fragment's even when another one lies above it.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " not shown", fragment);
        return fragment.getView();
    }

    /** The fragment view on top of the stack (the last one added to the container). */
    private View shown() {
        // Fragments pile up in home_page, so the last child is the one the user sees; on an empty
        // container getChildAt(-1) gives null.
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.home_page);
        return container.getChildAt(container.getChildCount() - 1);
    }

    private void tap(int id) {
        // Ids are looked up only in the top view, so the same id in a fragment below it is never
        // hit.
        AppTestSupport.tap(shown().findViewById(id));
    }

    private String text(int id) {
        return ((TextView) shown().findViewById(id)).getText().toString();
    }

    /** Types an amount on the keypad: digits and the point. */
    private void keys(String amount) {
        // Indexed by digit value: c - '0' maps '0'..'9' to 0..9, and '.' goes to the dot key
        // instead.
        int[] digits = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};
        for (char c : amount.toCharArray()) {
            tap(c == '.' ? R.id.dot : digits[c - '0']);
        }
    }

    private void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        // Climbs from the label to its nearest clickable ancestor, which is the view that takes
        // the tap.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        AppTestSupport.tap(view);
    }

    private static View find(View view, String text) {
        // Depth first: the first shown TextView with exactly this text wins, so a later duplicate
        // label is never reached.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Enters one expense on the keypad screen and saves it with the OK key. */
    private void save(String amount, String category, String comment) {
        // An empty amount types nothing and keeps what was keyed before the call, as
        // enterAnExpense does.
        keys(amount);
        // The category is picked by its label among the views inside account_select.
        tapText(shown().findViewById(R.id.account_select), category);
        tap(R.id.account_comment);
        // Robolectric's activity does not follow the window's focus: hand it the field the tap focused
        Shadows.shadowOf(activity).setCurrentFocus(activity.getWindow().getCurrentFocus());
        ((EditText) shown().findViewById(R.id.account_comment)).setText(comment);
        // OK saves the entry; in these tests MyAccountFragment is then on top.
        tap(R.id.ok);
    }

    private void back() {
        // Sends the back key to the activity's onKeyDown, then lets the looper run so fragment
        // changes finish before the next check.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppTestSupport.idle(100);
    }

    /** The texts of each list row shown, one string per row ("吃饭|今天 ...|20|comment"). */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        // Children are the rows on screen only, so rows scrolled out of view are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<String>();
            collect(list.getChildAt(i), texts);
            // Only children holding a money_count view count as rows, which leaves header rows
            // out.
            if (list.getChildAt(i).findViewById(R.id.money_count) != null) {
                // A row reads category, time, comment and amount, for example 购物|今天 星期三
                // 12:30|午饭|12.55.
                rows.add(String.join("|", texts));
            }
        }
        return rows;
    }

    private static void collect(View view, List<String> texts) {
        // Only shown TextViews with an id are taken, so labels without ids stay out of the row
        // string.
        if (view instanceof TextView && view.isShown() && view.getId() != View.NO_ID) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void touch(View view, int action, float x, float y, long downTime, long time) {
        // One pointer at (x, y); downTime ties each event to the gesture's ACTION_DOWN.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags a finger across the view from one point to another, slowly. */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x1, y1, t, t);
        // Five moves 100 ms apart, each a fifth of the way: from 90% to 10% of a 720 px wide list,
        // that is 576 px in steps of 115.2 px.
        for (int i = 1; i <= 5; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, t, t + 100 * i);
        }
        // held still before lifting, so nothing flings
        touch(view, MotionEvent.ACTION_MOVE, x2, y2, t, t + 900);
        // The lift comes 50 ms after the still move, at the same point.
        touch(view, MotionEvent.ACTION_UP, x2, y2, t, t + 950);
        AppTestSupport.idle(100);
    }

    /** Swipes the list row at position (headers count) to the left and taps its menu button index. */
    private void swipeAndTap(ListView list, int position, int index) {
        // getChildAt counts on-screen children, so the adapter position is shifted by the first
        // visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        drag(list, list.getWidth() * 0.9f, y, list.getWidth() * 0.1f, y);
        // The row's second child holds the menu buttons the swipe reveals; these tests use index 0
        // to edit and 1 to delete.
        ViewGroup menu = (ViewGroup) ((ViewGroup) row).getChildAt(1);
        View button = menu.getChildAt(index);
        int[] at = new int[2];
        int[] listAt = new int[2];
        button.getLocationOnScreen(at);
        list.getLocationOnScreen(listAt);
        // The centre of the button, measured from the list's left edge; y stays the row's middle.
        float x = at[0] - listAt[0] + button.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // The tap goes to the list rather than the button, so the list's own touch handling routes
        // it to the open menu.
        touch(list, MotionEvent.ACTION_DOWN, x, y, t, t);
        touch(list, MotionEvent.ACTION_UP, x, y, t, t + 50);
        AppTestSupport.idle(200);
    }

    /**
     * Drags a wheel by whole items, one item height per move (positive: later values), and holds
     * still before lifting, so the wheel stops on an item without a settling scroll.
     */
    private static void turnWheel(View view, int items) {
        WheelView wheel = (WheelView) view;
        // An item is taken as twice the text size, or twice 18 dp when textSize is unset: at xhdpi
        // that is 36 px of text and 72 px per item.
        int itemHeight = 2 * (wheel.textSize > 0 ? wheel.textSize : (int) (18 * wheel.getResources().getDisplayMetrics().density));
        int x = wheel.getWidth() / 2;
        int y = wheel.getHeight() / 2;
        // Moving the finger up (negative step) brings later values, so items = -1 drags down by
        // one item.
        int step = items > 0 ? -itemHeight : itemHeight;
        long t = SystemClock.uptimeMillis();
        touch(wheel, MotionEvent.ACTION_DOWN, x, y, t, t);
        for (int i = 1; i <= Math.abs(items); i++) {
            touch(wheel, MotionEvent.ACTION_MOVE, x, y + i * step, t, t + 100 * i);
        }
        // The final move repeats the last point 500 ms later, so the velocity at the lift is near
        // zero.
        long end = t + 100 * Math.abs(items) + 500;
        touch(wheel, MotionEvent.ACTION_MOVE, x, y + Math.abs(items) * step, t, end);
        touch(wheel, MotionEvent.ACTION_UP, x, y + Math.abs(items) * step, t, end + 50);
        AppTestSupport.idle(100);
    }

    private static String twoDigits(int n) {
        // Pads months and days to two digits, as the detail title and row dates show them.
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    @Test
    public void enterAnExpense() {
        open();
        // The leading 0 is dropped, so 012.55 shows as 12.55.
        keys("012.55");
        assertEquals("12.55", text(R.id.tv_money));
        // The empty amount saves the 12.55 keyed above.
        save("", "购物", "午饭");

        View my = top("MyAccountFragment");
        assertEquals("12.55", ((TextView) my.findViewById(R.id.today_account_money)).getText().toString());
        List<String> rows = rows((ListView) my.findViewById(R.id.istview_month_account));
        assertEquals(1, rows.size());
        // Entries made today read 今天 with the weekday and time.
        assertTrue(rows.get(0), rows.get(0).matches("购物\\|今天 星期.\\s\\d\\d:\\d\\d\\|午饭\\|12\\.55"));
    }

    @Test
    public void myAccountsListTodayAndThisMonthAndSwipeEditOrDelete() {
        open();
        save("20", "吃饭", "早饭");
        // Back returns to the keypad for a second entry; the total then is 20 + 5 = 25.
        back();
        save("5", "交通", "地铁");
        View my = top("MyAccountFragment");
        ListView list = (ListView) my.findViewById(R.id.istview_month_account);
        assertEquals("25", ((TextView) my.findViewById(R.id.today_account_money)).getText().toString());
        assertEquals(2, rows(list).size());
        // Newest first: 交通, saved second, is on top.
        assertTrue(rows(list).get(0).startsWith("交通|"));

        // swipe the newest row (position 1, under the header) and edit it: the keypad shows its values
        swipeAndTap(list, 1, 0);
        assertEquals("5", text(R.id.tv_money));
        assertEquals("地铁", text(R.id.account_comment));
        assertEquals("保存", text(R.id.tv_myaccount));
        // Appending 0 turns 5 into 50, so today's total becomes 20 + 50 = 70.
        keys("0");
        // In edit mode tv_myaccount reads 保存 and saves the change.
        tap(R.id.tv_myaccount);
        assertEquals("70", ((TextView) my.findViewById(R.id.today_account_money)).getText().toString());
        // the two rows may now share their second, so their order is not part of this check
        List<String> edited = rows(list);
        // Index of the 吃饭 row; the other index is the edited 交通 row.
        int food = edited.get(0).startsWith("吃饭|") ? 0 : 1;
        assertTrue(edited.toString(), edited.get(1 - food).startsWith("交通|") && edited.get(1 - food).endsWith("|50"));

        // swipe the other row and delete it: gone from the list and the total, and it stays gone
        swipeAndTap(list, 1 + food, 1);
        assertEquals("50", ((TextView) my.findViewById(R.id.today_account_money)).getText().toString());
        assertEquals(1, rows(list).size());
        back();
        // tv_myaccount builds MyAccountFragment again, so the views are looked up anew rather than
        // reused.
        tap(R.id.tv_myaccount);
        my = top("MyAccountFragment");
        list = (ListView) my.findViewById(R.id.istview_month_account);
        assertEquals(1, rows(list).size());
        assertEquals("50", ((TextView) my.findViewById(R.id.today_account_money)).getText().toString());
    }

    @Test
    public void statisticsShowWeekMonthAndYearAndABarOpensItsMonth() {
        open();
        save("30", "吃饭", "");
        back();
        save("12", "购物", "");
        back();
        save("8", "吃饭", "");
        // Expected totals: 30 + 12 + 8 = 50 in the week and month, and 吃饭 30 + 8 = 38.
        tap(R.id.my_account_statistics);
        View stats = top("AccountStatisticsFragment");
        assertEquals("本周总计: 50 元", ((TextView) stats.findViewById(R.id.week_moneysum)).getText().toString());
        assertEquals("本月总计: 50 元", ((TextView) stats.findViewById(R.id.month_moneysum)).getText().toString());
        View week = stats.findViewById(R.id.week_detailaccount);
        assertEquals("吃饭: 38 元", ((TextView) week.findViewById(R.id.account_1)).getText().toString());
        assertEquals("购物: 12 元", ((TextView) week.findViewById(R.id.account_2)).getText().toString());
        // Only two categories exist, so the third legend slot is hidden.
        assertFalse(week.findViewById(R.id.detail_account_3).isShown());

        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        ViewPager pager = (ViewPager) stats.findViewById(R.id.year_bar_page);
        View page = pager.getChildAt(0);
        assertEquals(year + " 年总计: 50 元", ((TextView) page.findViewById(R.id.year_moneysum)).getText().toString());
        // the only bar is the first of twelve slots
        View chart = page.findViewById(R.id.chartbaryear);
        long t = SystemClock.uptimeMillis();
        // Taps low in the chart at 8.5% of its width, where the only bar is drawn; its month then
        // lists all three entries.
        float x = chart.getWidth() * 0.085f;
        touch(chart, MotionEvent.ACTION_DOWN, x, chart.getHeight() * 0.8f, t, t);
        touch(chart, MotionEvent.ACTION_UP, x, chart.getHeight() * 0.8f, t, t + 50);
        AppTestSupport.idle(200);
        View detail = top("DetailAccountFragment");
        // The title holds the year and the two-digit month of the bar tapped.
        assertEquals("账目明细(" + year + "." + twoDigits(month) + ")", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, rows((ListView) detail.findViewById(R.id.listview_week_account)).size());
    }

    /** Opens the date dialog of the keypad screen, turns its year wheel back one year and confirms. */
    private void pickLastYear() {
        tap(R.id.account_calendar_year_month);
        // The latest dialog is the date dialog the tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Minus one item turns the year wheel to the previous year.
        turnWheel(dialog.findViewById(R.id.year), -1);
        AppTestSupport.tap(dialog.findViewById(R.id.date_picker_sure));
    }

    private void tapBar(View page) {
        View chart = page.findViewById(R.id.chartbaryear);
        long t = SystemClock.uptimeMillis();
        // The same tap as in the statistics test: low on the chart where the first bar is drawn.
        float x = chart.getWidth() * 0.085f;
        touch(chart, MotionEvent.ACTION_DOWN, x, chart.getHeight() * 0.8f, t, t);
        touch(chart, MotionEvent.ACTION_UP, x, chart.getHeight() * 0.8f, t, t + 50);
        AppTestSupport.idle(200);
    }

    @Test
    public void keypadRules() {
        open();
        // A leading zero followed by a digit is replaced, so 05 shows 5.
        keys("05");
        assertEquals("5", text(R.id.tv_money));
        tap(R.id.clear);
        // A second point is ignored, so 12.3.4 gives 12.34.
        keys("12.3.4");
        assertEquals("12.34", text(R.id.tv_money));
        // Six deletes on five characters bottom out at 0 rather than an empty display.
        for (int i = 0; i < 6; i++) {
            tap(R.id.delete);
        }
        assertEquals("0", text(R.id.tv_money));
        // Input stops at ten characters: the last two digits are dropped.
        keys("123456789012");
        assertEquals("1234567890", text(R.id.tv_money));
        tap(R.id.clear);
        // 0. is a zero amount, so OK saves nothing and MyAccountFragment is never added.
        keys("0.");
        tap(R.id.ok);
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("MyAccountFragment"));
    }

    @Test
    public void detailListsByWeekAndMonthWithEditAndDeleteAndBackRefreshingEachPage() {
        open();
        save("30", "吃饭", "");
        back();
        save("12", "购物", "");
        tap(R.id.my_account_statistics);
        // tv_week_account opens the detail list for this week.
        tap(R.id.tv_week_account);
        View detail = top("DetailAccountFragment");
        ListView list = (ListView) detail.findViewById(R.id.listview_week_account);
        assertEquals("账目明细(本周)", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, rows(list).size());

        // edit the 购物 row to 15: the list shows the new amount when the editor closes
        // (the two rows may share their second, so their order is not part of these checks)
        int shop = rows(list).get(0).startsWith("购物|") ? 0 : 1;
        // This list has no header row, so the row index is the list position.
        swipeAndTap(list, shop, 0);
        // Delete drops the 2 of 12, then 5 makes 15.
        tap(R.id.delete);
        keys("5");
        tap(R.id.ok);
        List<String> edited = rows(list);
        shop = edited.get(0).startsWith("购物|") ? 0 : 1;
        assertTrue(edited.toString(), edited.get(shop).startsWith("购物|") && edited.get(shop).endsWith("|15"));

        // the edit button opens the tapped row's menu; its delete removes the 吃饭 row
        list.performItemClick(list.getChildAt(1 - shop), 1 - shop, 1 - shop);
        AppTestSupport.tap(detail.findViewById(R.id.detail_account_edit));
        View row = list.getChildAt(1 - shop);
        View delete = ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(1);
        // The delete button must lie in the visible area, which shows the menu really opened.
        assertTrue(delete.getLocalVisibleRect(new android.graphics.Rect()));
        AppTestSupport.tap(delete);
        assertEquals(1, rows(list).size());

        // back refreshes the statistics (week, month and legend), then the list, then the keypad
        back();
        View stats = top("AccountStatisticsFragment");
        assertEquals("本周总计: 15 元", ((TextView) stats.findViewById(R.id.week_moneysum)).getText().toString());
        View week = stats.findViewById(R.id.week_detailaccount);
        assertEquals("购物: 15 元", ((TextView) week.findViewById(R.id.account_1)).getText().toString());
        // Only 购物 remains, so the second legend slot is hidden.
        assertFalse(week.findViewById(R.id.detail_account_2).isShown());
        back();
        View my = top("MyAccountFragment");
        assertEquals(1, rows((ListView) my.findViewById(R.id.istview_month_account)).size());
        assertEquals("15", ((TextView) my.findViewById(R.id.today_account_money)).getText().toString());
        back();
        assertEquals("0", text(R.id.tv_money));
        back();
        // Back from the cleared keypad finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMonthPickerAppliesItsPickAndAnEmptyMonthSaysSo() {
        open();
        save("30", "吃饭", "");
        back();
        // The 7 is typed first; the date picked next applies to it when it is saved.
        keys("7");
        pickLastYear();
        save("", "交通", "");
        tap(R.id.my_account_statistics);
        View stats = top("AccountStatisticsFragment");
        assertEquals("本月总计: 30 元", ((TextView) stats.findViewById(R.id.month_moneysum)).getText().toString());
        // Entries in two years give two year pages.
        assertEquals(2, ((ViewPager) stats.findViewById(R.id.year_bar_page)).getAdapter().getCount());

        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        tap(R.id.account_calendar_year_month);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The city wheel turns back one item and the province wheel forward month - 1 items; the
        // pick lands on last year's same month, which holds the 7.
        turnWheel(dialog.findViewById(R.id.city), -1);
        turnWheel(dialog.findViewById(R.id.province), month - 1);
        AppTestSupport.tap(dialog.findViewById(R.id.surebutton));
        assertFalse(dialog.isShowing());
        assertEquals("本月总计: 7 元", ((TextView) stats.findViewById(R.id.month_moneysum)).getText().toString());
        assertEquals("交通: 7 元", ((TextView) stats.findViewById(R.id.month_detailaccount).findViewById(R.id.account_1)).getText().toString());
        assertFalse(stats.findViewById(R.id.month_detailaccount).findViewById(R.id.detail_account_2).isShown());

        // one month on from last year's has nothing
        tap(R.id.account_calendar_year_month);
        dialog = ShadowDialog.getLatestDialog();
        turnWheel(dialog.findViewById(R.id.city), -1);
        // This pick lands on a month with no entries, so a toast shows and the totals shown stay
        // as they were.
        turnWheel(dialog.findViewById(R.id.province), month == 12 ? 10 : month);
        AppTestSupport.tap(dialog.findViewById(R.id.surebutton));
        assertEquals("对不起，无该月账目!", ShadowToast.getTextOfLatestToast());
        assertEquals("本月总计: 7 元", ((TextView) stats.findViewById(R.id.month_moneysum)).getText().toString());
    }

    @Test
    public void anEntryMovedToLastYearLeavesThisMonthAndIsNotTodayInLastYearsDetail() {
        open();
        save("9", "手机", "话费");
        View my = top("MyAccountFragment");
        ListView list = (ListView) my.findViewById(R.id.istview_month_account);
        // Edits the single row, at position 1 below the header.
        swipeAndTap(list, 1, 0);
        // Moves its date back one year before OK saves it.
        pickLastYear();
        tap(R.id.ok);
        // The entry has left this month, so the list empties and today's total drops to 0.
        assertEquals(0, rows(list).size());
        assertEquals("0", ((TextView) my.findViewById(R.id.today_account_money)).getText().toString());

        tap(R.id.my_account_statistics);
        View stats = top("AccountStatisticsFragment");
        ViewPager pager = (ViewPager) stats.findViewById(R.id.year_bar_page);
        // Only last year has entries now, so the pager has one page.
        assertEquals(1, pager.getAdapter().getCount());
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        View page = pager.getChildAt(0);
        assertEquals(lastYear.get(Calendar.YEAR) + " 年总计: 9 元", ((TextView) page.findViewById(R.id.year_moneysum)).getText().toString());
        tapBar(page);
        View detail = top("DetailAccountFragment");
        List<String> rows = rows((ListView) detail.findViewById(R.id.listview_week_account));
        assertEquals(1, rows.size());
        // Entries not made today show MM/dd and the weekday in place of 今天.
        String day = twoDigits(lastYear.get(Calendar.MONTH) + 1) + "/" + twoDigits(lastYear.get(Calendar.DAY_OF_MONTH));
        assertTrue(rows.get(0), rows.get(0).startsWith("手机|" + day + " 星期"));
    }

    @Test
    public void aSavedEntryIsStoredOnceAndTheListStaysOnTopWhenTheScreenIsRecreated() {
        // Built directly rather than from the launcher, so the app's singletons are not reset
        // here.
        ActivityController<AccountMainActivity> controller = Robolectric.buildActivity(AccountMainActivity.class).setup();
        activity = controller.get();
        AppTestSupport.idle(100);
        save("4", "其他", "");
        // Destroys and rebuilds the activity, restoring its saved fragment state.
        controller.recreate();
        activity = controller.get();
        AppTestSupport.idle(100);
        // Over all time the database holds exactly one row: the save did not repeat on recreation.
        assertEquals(1, new DBManager(activity).getAccountsByDateDesc(0, Long.MAX_VALUE).size());
        assertEquals(1, rows((ListView) top("MyAccountFragment").findViewById(R.id.istview_month_account)).size());
        // the list, not a second keypad, is on top
        assertNotNull(shown().findViewById(R.id.istview_month_account));
    }

    @Test
    public void myAccountsOpenWhenNoFieldHasFocus() {
        open();
        // With nothing typed and no field focused, tv_myaccount still opens the list, showing a
        // total of 0.
        tap(R.id.tv_myaccount);
        assertEquals("0", ((TextView) top("MyAccountFragment").findViewById(R.id.today_account_money)).getText().toString());
    }

    @Test
    public void weekdayNumbersCountJanuaryAndFebruaryAsTheLastMonthsOfThePreviousYear() {
        AccountDateHelper helper = new AccountDateHelper();
        // Checks every day of three whole years, a leap February included, against java.time,
        // where Monday is 1 and Sunday 7.
        for (java.time.LocalDate d = java.time.LocalDate.of(2023, 1, 1); d.getYear() < 2026; d = d.plusDays(1)) {
            assertEquals(d.toString(), d.getDayOfWeek().getValue(), helper.getWeekdayNumber(d.getYear(), d.getMonthValue(), d.getDayOfMonth()));
        }
    }

    @Test
    public void statisticsOpenedAgainShowTheirYearBars() {
        open();
        save("30", "吃饭", "");
        tap(R.id.my_account_statistics);
        back();
        tap(R.id.my_account_statistics);
        ViewPager pager = (ViewPager) top("AccountStatisticsFragment").findViewById(R.id.year_bar_page);
        // Reopening builds the year page again rather than leaving the pager empty.
        assertEquals(1, pager.getChildCount());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + " 年总计: 30 元",
                ((TextView) pager.getChildAt(0).findViewById(R.id.year_moneysum)).getText().toString());
    }
}
