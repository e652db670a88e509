/*
 * Robolectric tests for the traffic violation query tool on a fixed 360x640dp xhdpi screen. Before
 * each test the static ViolationCache maps are emptied and the server started; the tool is then
 * opened, and the test waits until the city keys, car types and a selected car type are all in
 * place. The enabled state of the top bar's sure button tells whether the form is complete for the
 * chosen city. type, pick and search drive the form, and results flattens each row of the result
 * list into a string with " | " between its texts, which is what the assertions compare.
 */
package com.brinedor.helpr.violation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ViolationTest {

    /**
     * The tool under test, opened again for each test by open().
     */
    private ViolationMainActivity activity;

    @Before
    public void open() throws Exception {
        // ViolationCache is static, so its keys, cities and car types would survive from one test
        // to the next in the same process; clearing them makes each opening fetch them again,
        // which citiesAndCarTypesAreAskedForOnce relies on when it counts them.
        ViolationCache.keys.clear();
        ViolationCache.cache.clear();
        ViolationCache.carTypes.clear();
        AppTestSupport.startServer();
        activity = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.search_violation);
        // selectedCarType is set only once the car types have arrived, so the test waits for all
        // three before touching the form.
        waitFor(() -> !ViolationCache.keys.isEmpty() && !ViolationCache.carTypes.isEmpty() && activity.selectedCarType != null);
    }

    @After
    public void close() {
        AppTestSupport.stopServer();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Each round sleeps 20 ms of real time for background threads, then runs 20 ms of the main
        // looper; after 200 rounds, about 4 s, it gives up.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            AppTestSupport.idle(20);
        }
        // The check is made once more so a condition met in the last round still passes; otherwise
        // the test fails with "timed out".
        assertTrue("timed out", done.call());
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Picks the row of the latest bottom dialog that shows this text. */
    private static void pick(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> found = new ArrayList<View>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case.
        // The double cast lets the List<View> be passed where an ArrayList<View> is declared, and
        // it holds at runtime because found is an ArrayList.
        dialog.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (ArrayList<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws when no row shows the text, failing the test there.
        found.get(0).performClick();
        AppTestSupport.idle(100);
    }

    private List<String> results() throws Exception {
        // Waits for more than one item, because the first row of the list holds the totals; a
        // count of 1 means no violation rows yet.
        waitFor(() -> activity.detailView != null && ((ListView) activity.detailView.findViewById(R.id.list_violation_detail)).getAdapter().getCount() > 1);
        ListView list = (ListView) activity.detailView.findViewById(R.id.list_violation_detail);
        // A 4000-pixel height lets every result row be laid out as a child; a shorter list would
        // give only the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static String texts(View view) {
        // Walks the view tree depth first: a TextView gives its text, a ViewGroup joins its
        // children's texts, and any other view gives an empty string.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            // " | " goes in only before a non-empty text once something is already collected, so
            // empty views add no separators; for example "a", "", "b" give "a | b".
            all.append(all.length() > 0 && !text.isEmpty() ? " | " : "").append(text);
        }
        return all.toString();
    }

    private void search() {
        activity.findViewById(R.id.bar_sure).performClick();
    }

    @Test
    public void formIsCheckedAgainstTheChosenCitysRule() throws Exception {
        Button city = (Button) activity.findViewById(R.id.violation_city);
        // The tool starts on Guangzhou with the large-car type; that city wants an engine number
        // and no class number, so the class row is GONE.
        assertEquals("广东 广州", city.getText().toString());
        assertEquals("大型汽车", ((Button) activity.findViewById(R.id.violation_car_type)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.violation_engine_row).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.violation_class_row).getVisibility());

        type(R.id.violation_plate, "粤A12345");
        type(R.id.violation_engine, "23456");
        // Five engine characters are too few for this city, so the sure button stays off; six turn
        // it on.
        assertFalse(activity.topBar.getSureSelect());
        type(R.id.violation_engine, "234567");
        assertTrue(activity.topBar.getSureSelect());
        // Dropping one plate character turns the button off again, so the plate is checked as
        // well.
        type(R.id.violation_plate, "粤A1234");
        assertFalse(activity.topBar.getSureSelect());
        type(R.id.violation_plate, "粤A12345");

        // Shenzhen also needs the last six characters of the frame (class) number.
        city.performClick();
        // The city picker is the grandparent of its sure button, which is how the test reaches its
        // city wheel and city list.
        ViolationCitySelectView picker = (ViolationCitySelectView) ShadowDialog.getLatestDialog().findViewById(R.id.surebutton).getParent().getParent();
        assertEquals("广州", picker.cityList.get(picker.cityWheel.getCurrentItem()).cityName);
        // Position 1 of the wheel is Shenzhen in this data; confirming moves the form to
        // Shenzhen's rule.
        picker.cityWheel.setCurrentItem(1);
        picker.findViewById(R.id.surebutton).performClick();
        assertEquals("广东 深圳", city.getText().toString());
        // Shenzhen shows the class row, and the form stays incomplete until six class characters
        // are typed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.violation_class_row).getVisibility());
        assertFalse(activity.topBar.getSureSelect());
        type(R.id.violation_class, "184847");
        assertTrue(activity.topBar.getSureSelect());

        activity.findViewById(R.id.violation_car_type).performClick();
        pick("小型汽车");
        // Picking the small-car row sets selectedCarType to id 2, and the dialog field is cleared
        // once it closes.
        assertEquals(2, activity.selectedCarType.getCarTypeId());
        assertNull(activity.carTypeDialog);
    }

    @Test
    public void searchListsEachViolationWithTheTotals() throws Exception {
        activity.findViewById(R.id.violation_car_type).performClick();
        pick("小型汽车");
        type(R.id.violation_plate, "粤A12345");
        type(R.id.violation_engine, "234567");
        search();

        List<String> rows = results();
        // The first row holds the fine and point totals: 500 yuan and 9 points over three
        // violations.
        assertEquals("罚款合计：500元 | 扣分合计：9分", rows.get(0));
        // Four rows: the totals plus three violations.
        assertEquals(4, rows.size());
        // Each violation row joins the act, place, time, two numbers and its status.
        assertEquals("驾驶机动车违反道路交通信号灯通行的 | 天河区天河路体育中心路段 | 2024-03-02 08:15:00 | 200 | 1625 | 未处理", rows.get(1));
        assertTrue(rows.get(2), rows.get(2).endsWith("| 100 | 1039 | 已处理"));
        // The null check turns a missing title view into a failed comparison instead of a crash;
        // the title shows the searched plate.
        assertEquals("粤A12345", activity.detailView.findViewById(R.id.bar_title) == null ? null : ((TextView) activity.detailView.findViewById(R.id.bar_title)).getText().toString());
    }

    @Test
    public void aRecentSearchRunsAgainFromTheHistory() throws Exception {
        type(R.id.violation_plate, "粤A12345");
        type(R.id.violation_engine, "234567");
        search();
        results();
        activity.onBackPressed();
        // Back closes the result page and clears detailView.
        assertNull(activity.detailView);

        ListView history = (ListView) activity.findViewById(R.id.violation_history);
        // The search left one entry in the history list, which shows the plate.
        assertEquals(1, history.getAdapter().getCount());
        history.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        history.layout(0, 0, 720, 800);
        assertEquals("粤A12345", texts(history.getChildAt(0)));

        // Tapping the history row runs the same search again with its saved numbers.
        history.performItemClick(history.getChildAt(0), 0, 0);
        assertEquals("罚款合计：500元 | 扣分合计：9分", results().get(0));
        // The repeated search does not add a second history entry.
        assertEquals(1, activity.violationManager.getHistory().size());
    }

    private ViolationRecord2 city(String province, String name) {
        // Looks a city record up by province and name in the cached city lists; an unknown name
        // fails the test with that name.
        for (ViolationRecord2 city : ViolationCache.cache.get(province)) {
            if (city.cityName.equals(name)) {
                return city;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void aZeroLengthTakesAnyNumberAndOtherLengthsExactlyThatMany() throws Exception {
        type(R.id.violation_plate, "京N8P123");
        activity.conditionView.setCity("北京", city("北京", "北京"));
        // Beijing's engine field asks for the full number, and its length rule is zero, so any
        // length will do.
        assertEquals("请输入完整号码", ((TextView) activity.findViewById(R.id.violation_engine)).getHint().toString());
        assertFalse(activity.topBar.getSureSelect());
        type(R.id.violation_engine, "E");
        // A single character is enough to complete the form.
        assertTrue(activity.topBar.getSureSelect());

        // Ningbo needs six engine characters and four of the registration number.
        activity.conditionView.setCity("浙江", city("浙江", "宁波"));
        // Ningbo shows the registration row, so the form is incomplete until that row is filled
        // too.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.violation_regist_row).getVisibility());
        assertFalse(activity.topBar.getSureSelect());
        type(R.id.violation_engine, "881234");
        type(R.id.violation_regist, "12345");
        // Five registration characters are too many; the rule takes exactly four.
        assertFalse(activity.topBar.getSureSelect());
        type(R.id.violation_regist, "1234");
        assertTrue(activity.topBar.getSureSelect());
    }

    @Test
    public void numbersThatDoNotMatchTheCarFindNothing() throws Exception {
        type(R.id.violation_plate, "粤A12345");
        type(R.id.violation_engine, "000000");
        search();
        waitFor(() -> "未查询到违章信息！".equals(ShadowToast.getTextOfLatestToast()));
        // An engine number the server does not match shows the no-violation toast and leaves only
        // the totals row, so the count minus that row is 0.
        assertEquals(0, ((ListView) activity.detailView.findViewById(R.id.list_violation_detail)).getAdapter().getCount() - 1);
    }

    @Test
    public void aSearchThatGetsNoAnswerSaysTheQueryFailed() throws Exception {
        type(R.id.violation_plate, "粤A12345");
        type(R.id.violation_engine, "234567");
        // With the server stopped the request gets no answer, and the failure is shown as the
        // query_failed toast; close stops the server once more afterwards.
        AppTestSupport.stopServer();
        search();
        waitFor(() -> activity.getString(R.string.query_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void citiesAndCarTypesAreAskedForOnce() throws Exception {
        // After the first opening the cache holds 4 keys, 3 Guangdong cities and 5 car types.
        assertEquals(4, ViolationCache.keys.size());
        assertEquals(3, ViolationCache.cache.get("广东").size());
        assertEquals(5, ViolationCache.carTypes.size());
        // Opening the tool again in a new app leaves the counts unchanged, so nothing is added
        // twice, and the same default city is shown.
        ViolationMainActivity again = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.search_violation);
        AppTestSupport.idle(500);
        assertEquals(4, ViolationCache.keys.size());
        assertEquals(5, ViolationCache.carTypes.size());
        assertEquals("广东 广州", ((Button) again.findViewById(R.id.violation_city)).getText().toString());
    }
}
