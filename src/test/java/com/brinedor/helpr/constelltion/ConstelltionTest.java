/*
 * Robolectric tests drive the horoscope screen through the app's tile, with AppTestSupport
 * starting a server before each test and stopping it after. Expected values come from fortune,
 * which queries the constellation endpoint itself with the key from the app's properties file, so
 * each check compares the screen with a fresh answer for the same sign and period. Each test calls
 * open first; it starts the app, opens the tool and waits out the first load. Picking a sign from
 * the list or a period from the date strip starts a new load, and the helpers wait for it the same
 * way before anything is read.
 */
package com.brinedor.helpr.constelltion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.home.HelprActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The horoscope tool, opened from its tile: a sign's fortune for each period from the local
 * constellation API, the sign list overlay, and sharing the screen to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConstelltionTest {

    /**
     * The home activity from open, kept so the sign-list test can open the tool a second time from
     * the same app.
     */
    private HelprActivity main;
    /**
     * The tool screen that open sets; every helper reads views from it, so open must run before
     * any of them.
     */
    private ConstelltionMainActivity screen;

    @Before
    public void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        AppTestSupport.stopServer();
    }

    /**
     * Returns only after the first load has ended, so callers start from the default sign's today
     * view.
     */
    private ConstelltionMainActivity open() {
        main = AppTestSupport.startApp();
        screen = AppTestSupport.openTool(main, R.string.tool_constelltion);
        waitForLoad();
        return screen;
    }

    /** Lets the request finish: the waiting bar hides when its answer (or failure) arrives. */
    private void waitForLoad() {
        // Polls at most 200 rounds, each advancing the looper 20 ms and sleeping 20 ms, so a load
        // that never ends stops the wait after about 4 s of real sleep and then fails with "still
        // loading".
        for (int i = 0; i < 200 && screen.findViewById(R.id.waitbar).getVisibility() == View.VISIBLE; i++) {
            AppTestSupport.idle(20);
            try {
                // The real sleep gives the request, which runs off the main looper, time to post
                // its answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertFalse("still loading", screen.findViewById(R.id.waitbar).isShown());
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** What the local API answers for this sign and period. */
    private static JSONObject fortune(String sign, String type) throws Exception {
        Properties settings = new Properties();
        // The path is relative to the working directory, so the test has to run from the module
        // root for the key to load.
        try (InputStream in = new java.io.FileInputStream("src/main/assets/helpr.properties")) {
            settings.load(in);
        }
        // The sign is URL-encoded because sign names are Chinese; type is one of the period words
        // the tests pass: "today", "tomorrow", "week" or "year".
        URL url = new URL("http://web.juhe.cn:8080/constellation/getAll?consName=" + URLEncoder.encode(sign, "UTF-8")
                + "&type=" + type + "&key=" + settings.getProperty("CONSTELLATION_API_KEY"));
        try (InputStream in = url.openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Taps the period label in the date strip. */
    private void period(int labelId) {
        // Finds the label by its exact text anywhere under the date strip, using the string
        // resource for that period.
        View label = find(screen.findViewById(R.id.constelltion_date), screen.getString(labelId));
        // The tap goes to the label's grandparent, two levels up in the strip's layout, rather
        // than to the label itself.
        AppTestSupport.tap((View) label.getParent().getParent());
        waitForLoad();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text, or null
     * when none does; period would then fail on getParent.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    private void assertHeader(JSONObject json) {
        // a sign picked from the list loads without the waiting bar: wait for its answer to show
        for (int i = 0; i < 100 && !(json.optString("summary").equals(text(R.id.constelltion_content))
                && json.optString("all").equals(text(R.id.item_composite_index))); i++) {
            AppTestSupport.idle(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // optString gives "" for a missing key, so a field the answer lacks must show as empty
        // text on screen.
        assertEquals(json.optString("all"), text(R.id.item_composite_index));
        assertEquals(json.optString("QFriend"), text(R.id.item_match_index));
        assertEquals(json.optString("number"), text(R.id.item_luky_num));
        assertEquals(json.optString("color"), text(R.id.item_luky_color));
        assertEquals(json.optString("summary"), text(R.id.constelltion_content));
    }

    @Test
    public void aSignsFortuneForEachPeriod() throws Exception {
        open();
        // With no sign kept from an earlier run the tool opens on 白羊座 and its date range.
        assertEquals("白羊座", text(R.id.txt_constelltion));
        assertEquals("3.21-4.19", text(R.id.txt_date_range));
        assertHeader(fortune("白羊座", "today"));
        assertTrue(screen.findViewById(R.id.detail_info_today).isShown());

        // the sign list: pick 狮子座; it is loaded for today and kept for the next start
        AppTestSupport.tap(screen.findViewById(R.id.bar_sure));
        ListView list = (ListView) screen.findViewById(R.id.constelltion_list);
        // Position 4 of the list is 狮子座 with its range in parentheses; the click uses that same
        // position as item and id.
        assertEquals("狮子座(7.23-8.22)", ((TextView) list.getChildAt(4)).getText().toString());
        list.performItemClick(list.getChildAt(4), 4, 4);
        waitForLoad();
        assertEquals("狮子座", text(R.id.txt_constelltion));
        assertHeader(fortune("狮子座", "today"));

        period(R.string.constelltion_tomorrow);
        assertHeader(fortune("狮子座", "tomorrow"));

        period(R.string.constelltion_week);
        JSONObject week = fortune("狮子座", "week");
        // For week the today block hides and the detail text joins health, love, money and work,
        // each with its label, one per line.
        assertFalse(screen.findViewById(R.id.detail_info_today).isShown());
        assertEquals("健康：" + week.getString("health") + "\n爱情：" + week.getString("love") + "\n财运：" + week.getString("money")
                + "\n工作：" + week.getString("work"), text(R.id.constelltion_detail_info));
        assertEquals(week.getString("summary"), text(R.id.constelltion_content));

        // another sign goes back to today, with today's layout
        AppTestSupport.tap(screen.findViewById(R.id.bar_sure));
        list = (ListView) screen.findViewById(R.id.constelltion_list);
        // Position 6 is 天秤座, as the checks after the load show.
        list.performItemClick(list.getChildAt(6), 6, 6);
        waitForLoad();
        assertTrue(screen.findViewById(R.id.detail_info_today).isShown());
        // Picking a sign returns to today, so the week detail text is hidden again.
        assertFalse(screen.findViewById(R.id.constelltion_detail_info).isShown());
        assertHeader(fortune("天秤座", "today"));

        period(R.string.constelltion_year);
        // Unlike week, year keeps the today layout; only its summary is compared.
        assertTrue(screen.findViewById(R.id.detail_info_today).isShown());
        assertEquals(fortune("天秤座", "year").getString("summary"), text(R.id.constelltion_content));

        // A second opening from the same home screen shows the last picked sign, so the pick
        // outlives the screen.
        ConstelltionMainActivity again = AppTestSupport.openTool(main, R.string.tool_constelltion);
        assertEquals("天秤座", ((TextView) again.findViewById(R.id.txt_constelltion)).getText().toString());
    }

    @Test
    public void theScreenIsSharedAsAnImageToAWeChatChatOrMoments() {
        open();
        // A package under the chat app's name is installed so the share has a target to send to.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(screen.getPackageManager()).installPackage(wechat);

        // Rows 1 and 2 of the sheet are the two targets; the intent's scene extra is row minus
        // one, so 0 for a chat and 1 for moments.
        for (int row = 1; row <= 2; row++) {
            AppTestSupport.tap(screen.findViewById(R.id.constelltion_share));
            View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.item_container);
            AppTestSupport.tap(((ViewGroup) sheet).getChildAt(row));
            // Picking a target closes the sheet before the checks on the sent intent.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Intent sent = shadowOf(screen).getNextStartedActivity();
            assertNotNull(sent);
            assertEquals("com.tencent.mm", sent.getPackage());
            assertEquals(row - 1, sent.getIntExtra("scene", -1));
            // The screen goes out as bytes in the imageData extra.
            assertNotNull(sent.getByteArrayExtra("imageData"));
        }
    }

    @Test
    public void aFailedLoadStopsWaitingAndBackClosesTheListBeforeTheScreen() {
        open();
        String summary = text(R.id.constelltion_content);
        // With the server stopped the month load fails: the waiting bar must still hide, and the
        // summary shown before is cleared to "".
        AppTestSupport.stopServer();
        period(R.string.constelltion_month);
        assertEquals("", text(R.id.constelltion_content));
        // The summary read before the failure was not empty, so the empty text after it is a real
        // change.
        assertTrue(summary.length() > 0);

        AppTestSupport.tap(screen.findViewById(R.id.bar_sure));
        assertNotNull(screen.findViewById(R.id.constelltion_list));
        // The first back press only closes the sign list, which is gone after a second of looper
        // time; the screen stays open until the second press.
        screen.onBackPressed();
        AppTestSupport.idle(1000);
        assertNull(screen.findViewById(R.id.constelltion_list));
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theToolbarBackFinishesWithResult100() {
        open();
        AppTestSupport.tap(screen.findViewById(R.id.bar_cancel));
        assertTrue(screen.isFinishing());
        // The toolbar's cancel finishes the screen with result code 100.
        assertEquals(100, shadowOf((Activity) screen).getResultCode());
    }
}
