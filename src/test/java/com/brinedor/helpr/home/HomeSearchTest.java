/*
 * Exercises the home screen's search overlay at a fixed 360x640dp xhdpi screen: hot keywords, tool
 * matches, web search targets, the site grid, cancelling, and hot keywords with the server down.
 * Before each test the hot-search singleton is released and AppTestSupport's server is started,
 * and only then the app, so the hot list is fetched afresh; stop shuts the server afterwards.
 * Expected keywords come from the data file that hotKeywords reads. Waits alternate short real
 * sleeps with looper idles so that network replies have time to arrive. Started screens are built
 * by hand from the recorded intent, as in loadedPage.
 */
package com.brinedor.helpr.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.gamecenter.GameCenterMainActivity;
import com.brinedor.helpr.web.WebMainActivity;
import com.brinedor.helpr.webbrowser.WebViewDemoActivity;
import com.helpr.application.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeSearchTest {

    /**
     * The current test's main activity; the no-server test finishes it and replaces it.
     */
    HelprActivity main;

    @Before
    public void start() throws Exception {
        // Released before startApp, so the app starts with the singleton already released.
        BaiduHotSearch.release();
        AppTestSupport.startServer();
        main = AppTestSupport.startApp();
    }

    @After
    public void stop() {
        AppTestSupport.stopServer();
    }

    /** The hot keywords of board 1 in the data file, the most searched first. */
    static List<String> hotKeywords() throws Exception {
        // Rows are tab-separated: column 0 is the board, column 1 the keyword, column 2 the search
        // count as a long.
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/data/web/hot_keywords.tsv"))) {
            String[] cols = line.split("\t");
            if (cols[0].equals("1")) {
                rows.add(cols);
            }
        }
        // Sorts by count, highest first, because b is compared before a: counts 500 and 900 come
        // out as 900, 500.
        rows.sort((a, b) -> Long.compare(Long.parseLong(b[2]), Long.parseLong(a[2])));
        List<String> keywords = new ArrayList<>();
        for (String[] row : rows) {
            keywords.add(row[1]);
        }
        return keywords;
    }

    /** Runs the main looper until the hot keywords have come back from the server. */
    void waitForHotKeywords() throws InterruptedException {
        View news = main.findViewById(R.id.webnews_container);
        // Polls up to 100 rounds of a 50 ms sleep plus a 50 ms idle, about ten seconds at most. It
        // stops once the news container is visible and never fails on a timeout; the asserts that
        // follow catch that.
        for (int i = 0; i < 100 && news.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            AppTestSupport.idle(50);
        }
        // The extra idle lets work posted together with the visibility change finish.
        AppTestSupport.idle(100);
    }

    @Test
    public void hotKeywordOpensItsSearchPage() throws Exception {
        AppTestSupport.tap(main.searchEditText);
        waitForHotKeywords();
        assertEquals(View.VISIBLE, main.overlayView.getVisibility());
        List<String> expected = hotKeywords();
        // Slots news_1 to news_8 must show the top eight keywords in count order.
        String[] shown = new String[8];
        int[] ids = {R.id.news_1, R.id.news_2, R.id.news_3, R.id.news_4, R.id.news_5, R.id.news_6, R.id.news_7, R.id.news_8};
        for (int i = 0; i < 8; i++) {
            shown[i] = ((TextView) main.findViewById(ids[i])).getText().toString();
        }
        assertEquals(expected.subList(0, 8), java.util.Arrays.asList(shown));
        // The search box text must be one of the top eight, without fixing which one.
        assertTrue(expected.subList(0, 8).contains(main.searchEditText.getText().toString()));

        // The third slot must open the keyword at index 2.
        main.findViewById(R.id.news_3).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebMainActivity.class.getName(), started.getComponent().getClassName());
        WebMainActivity page = Robolectric.buildActivity(WebMainActivity.class, started).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.webkit);
        // The keyword goes into the URL exactly as typed, with no escaping.
        assertEquals("http://www.baidu.com/s?word=" + expected.get(2) + "&ms=1", shadowOf(webView).getLastLoadedUrl());
        assertEquals("web_title", WebMainActivity.EXTRA_TITLE);
    }

    /**
     * Tapping the home search box opens the overlay, whose own input R.id.home_search takes the
     * text; the idle lets the lists filter.
     */
    EditText typeInOverlay(String text) {
        AppTestSupport.tap(main.searchEditText);
        EditText input = (EditText) main.findViewById(R.id.home_search);
        input.setText(text);
        AppTestSupport.idle(100);
        return input;
    }

    static void tapRow(ListView list, int position) {
        // Builds a fresh row view from the adapter, because no layout pass has created child rows
        // to click. The position is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppTestSupport.idle(100);
    }

    /** The page a started WebViewDemoActivity loads. */
    static String loadedPage(Intent started) {
        // Fails unless the intent targets WebViewDemoActivity, then builds that screen from the
        // intent and returns what its web view last loaded.
        assertEquals(WebViewDemoActivity.class.getName(), started.getComponent().getClassName());
        WebViewDemoActivity page = Robolectric.buildActivity(WebViewDemoActivity.class, started).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.webkit)).getLastLoadedUrl();
    }

    @Test
    public void typedTextFindsTheToolAndItsTapOpensIt() {
        typeInOverlay("游戏");
        ListView tools = (ListView) main.findViewById(R.id.home_search_list_tools);
        // Exactly one tool matches the typed text, and its label is the game center string.
        assertEquals(1, tools.getAdapter().getCount());
        TextView label = (TextView) tools.getAdapter().getView(0, null, tools).findViewById(R.id.item_txt);
        assertEquals(main.getString(R.string.search_gamecenter), label.getText().toString());

        tapRow(tools, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GameCenterMainActivity.class.getName(), started.getComponent().getClassName());
        GameCenterMainActivity game = Robolectric.buildActivity(GameCenterMainActivity.class, started).setup().get();
        // The game screen must load the game center URL that AppConfig gives.
        assertEquals(AppConfig.getInstance().getGameCenterUrl(), shadowOf((WebView) game.findViewById(R.id.novel_content)).getLastLoadedUrl());
    }

    @Test
    public void webSearchTargetsCarryTheTypedText() {
        // A percent sign is typed to show that every target carries the text unescaped.
        typeInOverlay("100%");
        ListView targets = (ListView) main.findViewById(R.id.home_search_list_webpage);
        assertEquals(View.VISIBLE, main.findViewById(R.id.common_webpage_container).getVisibility());
        // There are six targets in a fixed order; expected[i] is the url_str extra that row i must
        // put in its intent.
        assertEquals(6, targets.getAdapter().getCount());
        String[] expected = {
                "http://www.baidu.com/s?word=100%&ms=1",
                "http://m.baidu.com/s?tn=bdLISTIphone&st=10312i&pn=0&rn=20&word=100%&ssid=0&from=844b&bd_page_type=1&uid=0&pu=usm@0,sz@1320_2001#!/search/100%/0",
                "http://s8.m.taobao.com/munion/search.htm?q=100%&pid=YOUR_TAOBAO_PID&ttid=YOUR_TAOBAO_TTID&",
                "http://m.jd.com/ware/search.action?keyword=100%",
                "http://wap.ks.yisou.com/?uc_param_str=prdnfrpfbivelabtbmntpvsscp#!/ac/sch/ct/def/keyword/100%/sch_type/book/",
                "https://www.google.com.hk/search?q=100%&hl=zh-CN"};
        for (int i = 0; i < 6; i++) {
            tapRow(targets, i);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(expected[i], started.getStringExtra("url_str"));
        }
        // Only the last target is opened, with a hand-built intent, to show that
        // WebViewDemoActivity loads url_str unchanged.
        assertEquals(expected[5], loadedPage(new Intent(main, WebViewDemoActivity.class).putExtra("url_str", expected[5])));
    }

    @Test
    public void novelSearchDecodesTheTypedText() {
        // Row 4 is the novel target, and its URL must hold these typed escapes decoded.
        typeInOverlay("%E4%B8%89%E5%9B%BD");
        tapRow((ListView) main.findViewById(R.id.home_search_list_webpage), 4);
        assertEquals("http://wap.ks.yisou.com/?uc_param_str=prdnfrpfbivelabtbmntpvsscp#!/ac/sch/ct/def/keyword/三国/sch_type/book/",
                shadowOf(main).getNextStartedActivity().getStringExtra("url_str"));
    }

    @Test
    public void siteGridOpensTheSite() {
        AppTestSupport.tap(main.searchEditText);
        View grid = main.findViewById(R.id.viewpager_webSearch);
        // The site is found by its title among the grid's touchables. If no button matches, sina
        // stays null and the tap throws.
        webItemButton sina = null;
        for (View button : grid.getTouchables()) {
            if (button instanceof webItemButton && "新浪".equals(((webItemButton) button).titleText.getText().toString())) {
                sina = (webItemButton) button;
            }
        }
        // The tap goes to the button's container, which is what starts the site.
        AppTestSupport.tap(sina.container);
        assertEquals("http://sina.cn", loadedPage(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void cancelClosesTheOverlayAndTheKeyboard() {
        EditText input = typeInOverlay("yx");
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus and soft input are set up by hand so the shadow can report the keyboard as shown
        // before cancel.
        input.requestFocus();
        shadowOf(main).setCurrentFocus(input);
        imm.showSoftInput(input, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        main.findViewById(R.id.home_cancel).performClick();
        // The overlay must become INVISIBLE, not GONE, and the keyboard must be hidden.
        assertEquals(View.INVISIBLE, main.overlayView.getVisibility());
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void textMatchingNoToolHidesHotKeywordsAndClearingRestoresTheList() throws Exception {
        EditText input = typeInOverlay("zzzz");
        waitForHotKeywords();
        ListView tools = (ListView) main.findViewById(R.id.home_search_list_tools);
        // No tool matches, so the tool list is empty, the hot keywords hide and the web targets
        // show.
        assertEquals(0, tools.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.webnews_container).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.common_webpage_container).getVisibility());

        input.setText("");
        // Empty text lists every tool from the three repository lists, so the expected count is
        // their sum.
        int all = com.brinedor.helpr.maintab.ToolRepository.getInstance().getTools().size()
                + com.brinedor.helpr.maintab.ToolRepository.getInstance().getSearchTools().size()
                + com.brinedor.helpr.maintab.ToolRepository.getInstance().getReadTools().size();
        assertEquals(all, tools.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.common_webpage_container).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.webnews_container).getVisibility());
    }

    @Test
    public void withoutTheServerNoHotKeywordsShowAndLaterOnesComeFromTheCache() throws Exception {
        // Finishes the running app and restarts it with the server stopped; the hot-search
        // singleton is released again in between.
        main.finish();
        BaiduHotSearch.release();
        AppTestSupport.stopServer();
        main = AppTestSupport.startApp();
        AppTestSupport.tap(main.searchEditText);
        // A fixed wait of 20 rounds, about two seconds, because nothing visible changes to wait
        // for.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            AppTestSupport.idle(50);
        }
        assertEquals(View.GONE, main.findViewById(R.id.webnews_container).getVisibility());
        // With no keywords loaded, the search box keeps empty text.
        assertEquals("", main.searchEditText.getText().toString());

        AppTestSupport.startServer();
        final List<String> loaded = new ArrayList<>();
        // Records the first keyword of every list that is delivered.
        BaiduHotSearch.OnHotListLoadedListener record = new BaiduHotSearch.OnHotListLoadedListener() {
            @Override
            public void onLoaded(ArrayList<BaiduHotSearch.HotKeyword> items) {
                loaded.add(items.get(0).keyword);
            }
        };
        BaiduHotSearch.getInstance().addListener(record);
        BaiduHotSearch.getInstance().refresh();
        // Waits until the first refresh, made with the server up, has delivered its list.
        for (int i = 0; i < 100 && loaded.isEmpty(); i++) {
            Thread.sleep(50);
            AppTestSupport.idle(50);
        }
        AppTestSupport.stopServer();
        // This refresh runs with the server stopped and no idling before the assert. The list it
        // must deliver has to come from the cache before refresh returns.
        BaiduHotSearch.getInstance().refresh();
        assertEquals(java.util.Arrays.asList(hotKeywords().get(0), hotKeywords().get(0)), loaded);
    }
}
