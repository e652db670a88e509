/*
 * Checks the home screen's info pager cards — today at page 0, weather 1, horoscope 2, news 3,
 * quick note 4 — and the location fix taken at start. Each test runs against AppTestSupport's
 * server, started before it and stopped after it. showInfoPage turns the pager and settles it,
 * text reads a TextView, and await polls a condition with real sleeps and looper idles before it
 * fails. Expected values come from the data files under stubs/data or from fetching the same
 * server URL directly, so no fortune or quote is written into the tests. Private time fields are
 * moved back by reflection to reach cases that would otherwise need hours or minutes of waiting.
 */
package com.brinedor.helpr.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.PreferenceUtils;
import com.brinedor.helpr.calendar.ScheduleAddActivity;
import com.brinedor.helpr.calendar.ScheduleDAO;
import com.brinedor.helpr.calendar.ScheduleDataUtils;
import com.brinedor.helpr.calendar.ScheduleEntry;
import com.brinedor.helpr.infos.CalendarNoteListAdapter;
import com.brinedor.helpr.constelltion.ConstellationData;
import com.brinedor.helpr.constelltion.ConstellationManager;
import com.brinedor.helpr.location.LocationDetail;
import com.brinedor.helpr.location.LocationManager2;
import com.brinedor.helpr.news.NewBrowserActivity;
import com.brinedor.helpr.notepad.BackgroundRepository;
import com.brinedor.helpr.notepad.NoteItem;
import com.brinedor.helpr.notepad.NotePadStorage;
import com.brinedor.helpr.quote.DailyQuoteMainActivity;
import com.brinedor.helpr.secret.SecretMainActivity;

import com.helpr.application.HelprRequestCore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class InfoCardsTest {

    @Before
    public void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        AppTestSupport.stopServer();
    }

    @Test
    public void startAsksForTheLocationAndBroadcastsTheFix() {
        AppTestSupport.startApp();
        LocationDetail location = LocationManager2.getInstance().getLocation();
        assertEquals("北京市", location.city);
        assertEquals("北京", location.cityName);
        assertEquals(39.915119, location.latitude, 1e-9);
        assertEquals(116.403963, location.longitude, 1e-9);
        // Any broadcast with the update action counts; the |= keeps the flag true once one is
        // seen.
        boolean broadcast = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            broadcast |= LocationManager2.UPDATE_LOCATION_ACTION.equals(sent.getAction());
        }
        assertTrue(broadcast);
    }

    @Test
    public void todayCardShowsTheDateTheQuoteAndTodaysNotesAndOpensTheEditors() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        showInfoPage(main, 0);
        Calendar today = Calendar.getInstance();
        assertEquals(String.valueOf(today.get(Calendar.YEAR)), text(main, R.id.txt_year));
        // Calendar months start at zero, hence the +1: the fifth of March shows 03/05.
        assertEquals(String.format("%02d/%02d", today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)), text(main, R.id.txt_mounthday));
        assertTrue(text(main, R.id.txt_week).startsWith("星期"));
        assertTrue(text(main, R.id.datetime_nongli).startsWith("农历"));
        await(() -> text(main, R.id.quote_content).length() > 0);
        // The shown quote and its source, joined by a tab, must match a row of quotes.tsv as
        // quoteRows builds them.
        assertTrue(quoteRows().contains(text(main, R.id.quote_content) + "\t" + text(main, R.id.quote_from)));

        // a note saved for today shows once the date-change broadcast refreshes the card
        int id = saveNoteForToday(main, today);
        // The date-change broadcast is what makes the card reload its notes.
        main.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        AppTestSupport.idle(100);
        ListView notes = (ListView) main.findViewById(R.id.list_note);
        // Row 0 is the quote entry (it opens the quote screen below) and row 1 is the saved note.
        assertEquals(2, notes.getAdapter().getCount());
        assertEquals("交电费", ((java.util.Map<?, ?>) notes.getAdapter().getItem(1)).get(CalendarNoteListAdapter.contentKey));

        // the note opens its editor untimed (an all-day note), the + button a new one, the quote its screen
        notes.performItemClick(notes.getChildAt(1), 1, 1);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(ScheduleAddActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the note's id from saveNoteForToday.
        assertEquals(id, edit.getIntExtra(ScheduleAddActivity.EXTRA_ID, 0));
        // The default passed is true, so reading false proves the flag was set to false.
        assertFalse(edit.getBooleanExtra(ScheduleAddActivity.EXTRA_FLAG, true));
        main.findViewById(R.id.btn_calendar_note_add).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        // The default passed is 0, so reading -1 proves the add button sets an id of -1.
        assertEquals(-1, add.getIntExtra(ScheduleAddActivity.EXTRA_ID, 0));
        notes.performItemClick(notes.getChildAt(0), 0, 0);
        assertEquals(DailyQuoteMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void todayCardLoadsTheQuoteAgainOnceItsQuotesAreOverSixHoursOld() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        showInfoPage(main, 0);
        await(() -> text(main, R.id.quote_content).length() > 0);
        // the quotes came seven hours ago when the card is left and shown again
        Fragment today = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.info_pager + ":0");
        // Seven hours back puts lastQuoteTime past the six-hour limit; the field name has to match
        // the fragment's field.
        ReflectionHelpers.setField(today, "lastQuoteTime", System.currentTimeMillis() - 7 * 60 * 60 * 1000L);
        // Leaving for page 3 and coming back makes the card show again and check the age of its
        // quotes.
        showInfoPage(main, 3);
        showInfoPage(main, 0);
        await(() -> text(main, R.id.quote_content).length() > 0);
        assertTrue(quoteRows().contains(text(main, R.id.quote_content) + "\t" + text(main, R.id.quote_from)));
    }

    @Test
    public void aRebuiltMainScreenStillRefreshesTodayCardOnADateChange() throws Exception {
        HelprActivity started = AppTestSupport.startApp();
        // the main screen is rebuilt, as on a rotation, and its info pages come back from the saved state
        ActivityController<HelprActivity> controller = Robolectric.buildActivity(HelprActivity.class, started.getIntent()).setup();
        AppTestSupport.idle(400);
        // recreate saves the state, destroys the activity and builds a new one from that state, as
        // a rotation does.
        controller.recreate();
        HelprActivity main = controller.get();
        AppTestSupport.idle(400);
        showInfoPage(main, 0);
        Calendar today = Calendar.getInstance();
        // The test passes only if the today card restored from the saved state still reacts to the
        // date-change broadcast.
        saveNoteForToday(main, today);
        main.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        AppTestSupport.idle(100);
        ListView notes = (ListView) main.findViewById(R.id.list_note);
        assertEquals(2, notes.getAdapter().getCount());
        assertEquals("交电费", ((java.util.Map<?, ?>) notes.getAdapter().getItem(1)).get(CalendarNoteListAdapter.contentKey));
    }

    @Test
    public void weatherCardShowsTheLocatedCitysWeatherForecastAndPm25AndFollowsALocationUpdate() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        showInfoPage(main, 1);
        // Waits for the city, the PM2.5 value and at least one hourly row, which arrive from
        // separate replies.
        await(() -> text(main, R.id.txt_user_location).length() > 0 && text(main, R.id.txt_pm).length() > 0
                && ((ViewGroup) ((ViewGroup) main.findViewById(R.id.weather_hour_listview1)).getChildAt(0)).getChildCount() > 0);
        // Beijing's rows: lows and highs of the day, the slot now, PM2.5 86 (light pollution)
        assertEquals("北京", text(main, R.id.txt_user_location));
        assertEquals("8°", text(main, R.id.txt_weather_up));
        assertEquals("-5°", text(main, R.id.txt_weather_dn));
        assertTrue(text(main, R.id.txt_user_location_update_time).startsWith("更新于 "));
        assertEquals("86", text(main, R.id.txt_pm));
        assertEquals("轻度污染", text(main, R.id.txt_pm_state));
        GradientDrawable level = (GradientDrawable) main.findViewById(R.id.txt_pm).getRootView().findViewById(R.id.pm_state_container).getBackground();
        assertEquals(0xffff7e00, level.getColor().getDefaultColor());
        ViewGroup hours = (ViewGroup) ((ViewGroup) main.findViewById(R.id.weather_hour_listview1)).getChildAt(0);
        // The hourly strip holds eight rows.
        assertEquals(8, hours.getChildCount());
        // The first row is the current hour rounded down to a multiple of three: at 14:30, 14 / 3
        // * 3 = 12 shows 12:00.
        int slot = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) / 3 * 3;
        assertEquals(String.format("%02d:00", slot), ((TextView) hours.getChildAt(0).findViewById(R.id.item_time)).getText().toString());
        assertTrue(List.of("晴", "多云", "阴").contains(text(main, R.id.today_weather_state)));

        // moved to Shanghai: when the network comes back, the new fix refreshes the card's PM2.5
        System.setProperty("baidu.location.latitude", "31.230");
        System.setProperty("baidu.location.longitude", "121.474");
        System.setProperty("baidu.location.city", "上海市");
        try {
            // two minutes on (the host's clock is the real one): the last fix is old enough for a new request
            java.lang.reflect.Field last = LocationManager2.class.getDeclaredField("lastLocationTime");
            last.setAccessible(true);
            // 121000 ms is two minutes and one second, so the fix is just past the two-minute age.
            last.setLong(LocationManager2.getInstance(), last.getLong(LocationManager2.getInstance()) - 121000);
            // Reports a connected Wi-Fi network, so the connectivity broadcast arrives with the
            // network up.
            shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The card's PM2.5 must change to the value for the new fix.
            await(() -> text(main, R.id.txt_pm).equals("42"));
            assertEquals("上海市", LocationManager2.getInstance().getLocation().city);
        } finally {
            System.clearProperty("baidu.location.latitude");
            System.clearProperty("baidu.location.longitude");
            System.clearProperty("baidu.location.city");
        }
    }

    @Test
    public void horoscopeCardShowsTheChosenSignsFortuneAndFollowsASignChange() throws Exception {
        // The sign index is stored before the app starts, so the card reads it the first time it
        // is shown; 2 picks ConstellationData.names[2].
        PreferenceUtils.putInt("select_constelltion", 2);
        HelprActivity main = AppTestSupport.startApp();
        showInfoPage(main, 2);
        JSONObject gemini = fortune(ConstellationData.names[2]);
        await(() -> text(main, R.id.txt_content).equals(gemini.optString("summary")));
        assertEquals(ConstellationData.names[2], text(main, R.id.txt_constelltion1));
        // The overall index shows with its percent sign removed, and love shows the part before
        // the first '%'.
        assertEquals(gemini.getString("all").replace("%", ""), text(main, R.id.item_composite_index1));
        assertEquals(gemini.getString("love").split("%")[0], text(main, R.id.txt_love));
        // another sign is chosen (as the horoscope screen stores it); the card follows when shown again
        PreferenceUtils.putInt("select_constelltion", 7);
        // Turning away and back makes the card read the stored sign again.
        showInfoPage(main, 1);
        showInfoPage(main, 2);
        JSONObject scorpio = fortune(ConstellationData.names[7]);
        await(() -> text(main, R.id.txt_content).equals(scorpio.optString("summary"))
                && text(main, R.id.txt_money).equals(scorpio.optString("money").split("%")[0]));
        assertEquals(ConstellationData.names[7], text(main, R.id.txt_constelltion1));
        assertEquals(scorpio.getString("all").replace("%", ""), text(main, R.id.item_composite_index1));
    }

    @Test
    public void horoscopeCardKeepsTheChosenSignsFortuneWhenAnEarlierChoicesFortuneComesLate() throws Exception {
        PreferenceUtils.putInt("select_constelltion", 4);
        HelprActivity main = AppTestSupport.startApp();
        showInfoPage(main, 2);
        String leoText = fortune(ConstellationData.names[4]).optString("summary");
        await(() -> text(main, R.id.txt_content).equals(leoText));
        String leo = shownFortune(main);
        // Capricorn is chosen and the card shown, then Leo again before Capricorn's fortune has come
        PreferenceUtils.putInt("select_constelltion", 9);
        // The pages are switched with no idling, so Capricorn's request goes out and Leo is chosen
        // again before any reply arrives.
        main.pageIndicator.setCurrentItem(1);
        main.pageIndicator.setCurrentItem(2);
        PreferenceUtils.putInt("select_constelltion", 4);
        main.pageIndicator.setCurrentItem(1);
        main.pageIndicator.setCurrentItem(2);
        // Waits until Capricorn's fortune has loaded into ConstellationManager, or until the card
        // changes. After that the card must still show Leo.
        await(() -> ConstellationManager.getInfo(9).loaded || !shownFortune(main).equals(leo));
        assertEquals(ConstellationData.names[4], text(main, R.id.txt_constelltion1));
        assertEquals(leo, shownFortune(main));
        // Capricorn's late reply still fills ConstellationManager's entry; it only must not reach
        // the card.
        assertEquals(fortune(ConstellationData.names[9]).optString("summary"), ConstellationManager.getInfo(9).summary);
    }

    /** The card's fortune text and its five indexes. */
    private static String shownFortune(HelprActivity main) {
        // Joined with '|' so that one string comparison covers the text and all five indexes.
        return text(main, R.id.txt_content) + "|" + text(main, R.id.item_composite_index1) + "|" + text(main, R.id.txt_love)
                + "|" + text(main, R.id.txt_money) + "|" + text(main, R.id.txt_work) + "|" + text(main, R.id.txt_health);
    }

    /** Today's fortune of the sign as the local server gives it. */
    private static JSONObject fortune(String sign) throws Exception {
        // Encodes the sign name as UTF-8 for the query and adds the key from HelprRequestCore.
        URL url = new URL("http://web.juhe.cn:8080/constellation/getAll?type=today&consName=" + URLEncoder.encode(sign, "UTF-8")
                + "&key=" + HelprRequestCore.getApiKey("CONSTELLATION_API_KEY"));
        try (InputStream in = url.openStream()) {
            // The whole reply is read as UTF-8 and parsed as one JSON object.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void newsCardListsTheDaysReadingAndOpensAnArticle() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        showInfoPage(main, 3);
        ListView news = (ListView) main.findViewById(R.id.news_listveiw);
        await(() -> news.getAdapter().getCount() > 0);
        List<String> titles = new ArrayList<String>();
        for (String row : Files.readAllLines(Paths.get("stubs/data/news/articles.tsv"), StandardCharsets.UTF_8)) {
            // Article rows start with the ISO day of the week, 1 for Monday to 7 for Sunday;
            // column 2 holds the title.
            if (row.startsWith(LocalDate.now().getDayOfWeek().getValue() + "\t")) {
                titles.add(row.split("\t")[2]);
            }
        }
        assertEquals(titles.size(), news.getAdapter().getCount());
        // Idles so the list lays out its child rows before getChildAt(0) is read.
        AppTestSupport.idle(100);
        View first = news.getChildAt(0);
        assertEquals(titles.get(0), ((TextView) first.findViewById(R.id.row_text)).getText().toString());
        news.performItemClick(first, 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewBrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(titles.get(0), open.getStringExtra("web_title"));
        assertTrue(open.getStringExtra("web_url").startsWith("http://download.example/reader/articles/"));
    }

    @Test
    public void quickNoteSavesOnThePickedBackgroundIntoTheNotepadAndItsIconOpensTheNotepadGate() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        showInfoPage(main, 4);
        View save = main.findViewById(R.id.btn_notepad_save);
        // The save button stays hidden until the note has text, and shows as soon as text is set.
        assertEquals(View.INVISIBLE, save.getVisibility());
        EditText note = (EditText) main.findViewById(R.id.notepad_content);
        note.setText("周五买牛奶");
        assertEquals(View.VISIBLE, save.getVisibility());
        // the third background is picked; the note is saved on it
        main.findViewById(R.id.btn_notepad_color).performClick();
        ListView backgrounds = (ListView) main.findViewById(R.id.notepad_selectbg_list);
        // Row 2 is the third background; its view is built fresh from the adapter because no
        // layout has run.
        backgrounds.performItemClick(backgrounds.getAdapter().getView(2, null, backgrounds), 2, 2);
        save.performClick();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // Saving clears the input and hides the save button again.
        assertEquals("", note.getText().toString());
        assertEquals(View.INVISIBLE, save.getVisibility());
        // The new note is the last one stored and carries background entry 2's resource.
        ArrayList<NoteItem> notes = NotePadStorage.loadNotes(main, new NoteItem());
        assertEquals("周五买牛奶", notes.get(notes.size() - 1).content);
        assertEquals(new BackgroundRepository().items.get(2).bgResId, notes.get(notes.size() - 1).bgResId);
        main.findViewById(R.id.btn_notepad_icon).performClick();
        assertEquals(SecretMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Turns the info pager to the page and lets the page build. */
    private static void showInfoPage(HelprActivity main, int index) {
        main.pageIndicator.setCurrentItem(index);
        AppTestSupport.idle(500);
        ViewPager pager = (ViewPager) main.findViewById(R.id.info_pager);
        // the host draws no frames: run the frame step that ends the pager's scroll
        pager.computeScroll();
        pager.computeScroll();
        AppTestSupport.idle(100);
    }

    private static String text(HelprActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Lets the app run (up to ten seconds) until the web replies it waits for have come. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of a 40 ms sleep give the ten seconds; each round also idles the looper for
        // 10 ms.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(40);
            AppTestSupport.idle(10);
        }
        // The condition is checked once more so that a timeout fails with this message.
        assertTrue("no reply in time", done.getAsBoolean());
    }

    private static List<String> quoteRows() throws Exception {
        List<String> rows = new ArrayList<String>();
        for (String row : Files.readAllLines(Paths.get("stubs/data/quotes/quotes.tsv"), StandardCharsets.UTF_8)) {
            String[] cells = row.split("\t");
            // Rows with fewer than two cells are skipped. Only the quote and its source are kept,
            // tab-joined as the today card test compares them.
            if (cells.length > 1) {
                rows.add(cells[0] + "\t" + cells[1]);
            }
        }
        return rows;
    }

    /** Saves the note 交电费 for today and gives its id. */
    private static int saveNoteForToday(HelprActivity main, Calendar today) {
        ScheduleDAO dao = new ScheduleDAO(main);
        // The date string is year-month-day with no zero padding, so March 5 gives year-3-5; the
        // time is the start of today.
        int id = ScheduleDataUtils.insertSchedule(dao, "交电费", today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH), startOfToday());
        ArrayList<ScheduleEntry> tags = new ArrayList<ScheduleEntry>();
        // Also stores a day entry with the note's id and today's year, month and day.
        tags.add(new ScheduleEntry(id, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), 0));
        dao.insertSchedules(tags);
        dao.close();
        return id;
    }

    private static long startOfToday() {
        // Midnight of today in the default time zone, in epoch milliseconds.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
