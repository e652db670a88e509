/*
 * Each test starts the stub server and the app's home screen, then opens a tool from its tile or
 * builds a browser activity from an intent the home screen started. Helpers stand in for the web
 * engine through the WebView's shadow: they push history entries and fire the client callbacks,
 * answer geolocation prompts through a captured callback, and tap dialog buttons found by their
 * label. Downloads run off the main thread, so tests poll for a new latest dialog while idling the
 * main looper. Saved files are compared with the stub data copies, and the server is stopped after
 * every test.
 */
package com.brinedor.helpr.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.location.LocationDetail;
import com.brinedor.helpr.location.LocationManager2;
import com.brinedor.helpr.home.HelprActivity;
import com.helpr.application.AppConfig;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The web-page tools, opened from their tiles (and the browser pages from the home search): the
 * page each loads, back through its history, close, geolocation, no network, downloads and
 * WeChat sharing. The WebView loads nothing here, so the engine's part (a page finishing, a link
 * followed, a download offered) is played by the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebPageToolsTest {

    /**
     * The home activity, created fresh by start before each test; tools are opened from it and
     * several helpers use it as their context.
     */
    HelprActivity main;

    @Before
    public void start() throws Exception {
        // The server is up before startApp, so the requests the app makes while starting have
        // something to answer them.
        AppTestSupport.startServer();
        main = AppTestSupport.startApp();
    }

    @After
    public void stop() {
        AppTestSupport.stopServer();
    }

    /** The engine finishes loading the current page (it enters the history). */
    static void pageFinished(WebView webView) {
        ShadowWebView web = shadowOf(webView);
        String url = web.getLastLoadedUrl();
        // The entry is pushed before the client callbacks, so anything onPageFinished does already
        // sees the page in the history, for example enabling a back button.
        web.pushEntryToHistory(url);
        web.getWebViewClient().onPageStarted(webView, url, null);
        web.getWebViewClient().onPageFinished(webView, url);
        // Lets work the client posted to the main looper, such as loading the centerAt script or
        // showing a dialog, finish before the test asserts.
        AppTestSupport.idle(100);
    }

    /** The user taps a link to url on the page. */
    static void followLink(WebView webView, String url) {
        ShadowWebView web = shadowOf(webView);
        // A true result means the app took the URL itself, as the browser does with a file link.
        // The last loaded URL then stays the previous page, and that is what pageFinished records.
        if (!web.getWebViewClient().shouldOverrideUrlLoading(webView, url)) {
            webView.loadUrl(url);
        }
        pageFinished(webView);
    }

    /**
     * Builds the script URL the doctor and browser pages are expected to load once a page
     * finishes, from the current location fix. For example, a fix at 31.2, 121.4 gives
     * javascript:centerAt(31.2,121.4).
     */
    static String centerAt() {
        LocationDetail fix = LocationManager2.getInstance().getLocation();
        return "javascript:centerAt(" + fix.latitude + "," + fix.longitude + ")";
    }

    static Dialog latestDialog() {
        // Asserting here makes a test fail at the point where a dialog was expected, not later
        // with a NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /**
     * Searches depth-first and returns the first TextView, buttons included, whose text equals the
     * given text exactly. It returns null if none matches.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the button reading text in the latest dialog. */
    static void tapInDialog(String text) {
        // A label that matches nothing makes findText return null, and the click then fails the
        // test with a NullPointerException.
        findText(latestDialog().getWindow().getDecorView(), text).performClick();
        AppTestSupport.idle(100);
    }

    static String dialogMessage() {
        // Reads the app's own dialog layout by R.id.dialog_message; the download tests instead
        // read android.R.id.message from the stock alert dialog.
        return ((TextView) latestDialog().findViewById(R.id.dialog_message)).getText().toString();
    }

    /** Geolocation asked by the page at origin; returns what the page was answered (null: nothing yet). */
    static Boolean[] askLocation(WebView webView, String origin) {
        // A one-element array lets the anonymous callback store the answer. It stays null until
        // the page is answered, either at once or only after a dialog button is tapped.
        final Boolean[] answer = new Boolean[1];
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String asked, boolean allow, boolean retain) {
                answer[0] = allow;
            }
        });
        // Idles so that a prompt dialog posted to the main looper is showing before the caller
        // looks for it.
        AppTestSupport.idle(100);
        return answer;
    }

    void networkOff() {
        // With no active network info, the app's connectivity check sees no connection when the
        // next page starts.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper while a background download runs, until a dialog titled "download" shows. */
    static void waitForDownload(Dialog before) throws InterruptedException {
        // Stops when the latest dialog is no longer the one passed in, or after 100 rounds of 50
        // ms, about 5 s. It returns quietly on timeout, leaving the caller's assertion to fail.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(50);
            AppTestSupport.idle(50);
        }
    }

    static String saved(String folder, String name) throws Exception {
        // Reads folder/name under the emulated external storage directory as UTF-8, the place the
        // tools save downloads.
        return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), folder + "/" + name).toPath()), StandardCharsets.UTF_8);
    }

    static String served(String name) throws Exception {
        // Reads the file from the stub data folder under the working directory, to compare with
        // what a download saved.
        return new String(Files.readAllBytes(Paths.get("stubs/data/web/files", name)), StandardCharsets.UTF_8);
    }

    @Test
    public void doctorPageStepsBackThroughItsHistoryThenCloses() {
        Activity doctor = AppTestSupport.openTool(main, R.string.search_doctor);
        WebView webView = (WebView) doctor.findViewById(R.id.novel_content);
        assertEquals("http://m.haodf.com/touch?from=koudaigongju", shadowOf(webView).getLastLoadedUrl());
        // The finished page triggers the centerAt script. That script is not pushed to the
        // history, so after the link the history holds just the start page and the hospital page.
        pageFinished(webView);
        assertEquals(centerAt(), shadowOf(webView).getLastLoadedUrl());
        followLink(webView, "http://m.haodf.com/touch/hospital");

        doctor.onBackPressed();
        assertEquals("http://m.haodf.com/touch?from=koudaigongju", webView.getOriginalUrl());
        assertFalse(doctor.isFinishing());
        // The first back only stepped to the start page; with nothing left behind it, this second
        // back finishes the screen.
        doctor.onBackPressed();
        assertTrue(doctor.isFinishing());
    }

    @Test
    public void gameCentreLoadsItsSettingAndItsBackButtonStepsBackThenCloses() {
        Activity game = AppTestSupport.openTool(main, R.string.search_gamecenter);
        WebView webView = (WebView) game.findViewById(R.id.novel_content);
        // The game centre's address comes from AppConfig rather than being fixed in the app, so
        // the test reads it from there too.
        assertEquals(AppConfig.getInstance().getGameCenterUrl(), shadowOf(webView).getLastLoadedUrl());
        pageFinished(webView);
        followLink(webView, "http://gamecenter.example/h5/2048");

        // The cancel button behaves like back: it steps through the history first and closes only
        // when there is nothing to go back to.
        game.findViewById(R.id.cancelButton).performClick();
        assertEquals(AppConfig.getInstance().getGameCenterUrl(), webView.getOriginalUrl());
        assertFalse(game.isFinishing());
        game.findViewById(R.id.cancelButton).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void novelLoadsItsSettingAndLeavesThroughTheExitDialog() {
        Activity novel = AppTestSupport.openTool(main, R.string.tool_fiction);
        WebView webView = (WebView) novel.findViewById(R.id.novel_content);
        assertEquals(AppConfig.getInstance().getNovelUrl(), shadowOf(webView).getLastLoadedUrl());

        // Back alone does not leave the novel screen; leaving takes btn_close and then confirming
        // the exit dialog.
        novel.onBackPressed();
        assertFalse(novel.isFinishing());
        novel.findViewById(R.id.btn_close).performClick();
        tapInDialog(novel.getString(R.string.novel_exit));
        assertTrue(novel.isFinishing());
    }

    @Test
    public void recipePageShowsItsTitleStepsBackAndCloses() {
        Activity recipes = AppTestSupport.openTool(main, R.string.search_recipe);
        WebView webView = (WebView) recipes.findViewById(R.id.webkit);
        assertEquals("http://m.xiangha.com/?xh=koudaigongju", shadowOf(webView).getLastLoadedUrl());
        assertTrue(AppTestSupport.shownTexts(recipes).contains("菜谱大全"));
        pageFinished(webView);
        followLink(webView, "http://m.xiangha.com/caipu/1");
        assertEquals("http://m.xiangha.com/caipu/1", shadowOf(webView).getLastLoadedUrl());

        recipes.onBackPressed();
        assertEquals("http://m.xiangha.com/?xh=koudaigongju", webView.getOriginalUrl());
        assertFalse(recipes.isFinishing());
        // bar_sure closes the recipe screen directly, even though a page is still in the history.
        recipes.findViewById(R.id.bar_sure).performClick();
        assertTrue(recipes.isFinishing());
    }

    @Test
    public void musicPageLoadsItsSettingAndItsBackButtonShowsClose() {
        Activity music = AppTestSupport.openTool(main, R.string.tool_qqmisic);
        WebView webView = (WebView) music.findViewById(R.id.webkit);
        assertEquals(main.getString(R.string.tool_qqmisic), music.getIntent().getStringExtra("web_title"));
        assertEquals("http://qqmusic.example/h5/", shadowOf(webView).getLastLoadedUrl());
        View back = music.findViewById(R.id.qqmisic_back);
        View close = music.findViewById(R.id.qqmisic_close);
        // The back button stays disabled until the history holds a page behind the current one;
        // following a link enables it.
        assertFalse(back.isEnabled());
        pageFinished(webView);
        followLink(webView, "http://qqmusic.example/h5/top");
        assertTrue(back.isEnabled());

        back.performClick();
        assertEquals("http://qqmusic.example/h5/", webView.getOriginalUrl());
        // After stepping back to the first page, the close button is shown.
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(music.isFinishing());
    }

    @Test
    public void browserSteppingButtonsFollowTheHistory() throws Exception {
        // Typing a query and clicking the first web-page suggestion only records an intent. The
        // test builds WebViewDemoActivity from that intent itself.
        AppTestSupport.tap(main.findViewById(R.id.home_search_edit));
        ((TextView) main.findViewById(R.id.home_search)).setText("天气");
        ((android.widget.ListView) main.findViewById(R.id.home_search_list_webpage)).performItemClick(null, 0, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        Activity browser = org.robolectric.Robolectric.buildActivity(com.brinedor.helpr.webbrowser.WebViewDemoActivity.class, started).setup().get();
        WebView webView = (WebView) browser.findViewById(R.id.webkit);
        // The search URL carries the typed word unencoded and ms=1, for example word=天气 here.
        String first = "http://www.baidu.com/s?word=天气&ms=1";
        assertEquals(first, shadowOf(webView).getLastLoadedUrl());
        pageFinished(webView);
        assertEquals(centerAt(), shadowOf(webView).getLastLoadedUrl());
        followLink(webView, "http://www.baidu.com/link?1");
        assertTrue(browser.findViewById(R.id.backButton).isEnabled());

        browser.findViewById(R.id.backButton).performClick();
        assertEquals(first, webView.getOriginalUrl());
        browser.findViewById(R.id.forwardButton).performClick();
        assertEquals("http://www.baidu.com/link?1", webView.getOriginalUrl());
        browser.findViewById(R.id.refreshButton).performClick();
        // Refresh is expected to call reload exactly once, counted by the shadow.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        browser.findViewById(R.id.cancelButton).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void geolocationIsAskedAsEachPageDoes() {
        Activity game = AppTestSupport.openTool(main, R.string.search_gamecenter);
        Boolean[] answer = askLocation((WebView) game.findViewById(R.id.novel_content), "http://gamecenter.example");
        assertEquals(null, answer[0]);
        tapInDialog(game.getString(R.string.ok));
        assertEquals(Boolean.TRUE, answer[0]);

        Activity recipes = AppTestSupport.openTool(main, R.string.search_recipe);
        answer = askLocation((WebView) recipes.findViewById(R.id.webkit), "http://m.xiangha.com");
        assertEquals(null, answer[0]);
        tapInDialog(recipes.getString(android.R.string.cancel));
        assertEquals(Boolean.FALSE, answer[0]);

        Activity doctor = AppTestSupport.openTool(main, R.string.search_doctor);
        answer = askLocation((WebView) doctor.findViewById(R.id.novel_content), "http://m.haodf.com");
        assertEquals(Boolean.TRUE, answer[0]);

        Intent page = new Intent(main, com.brinedor.helpr.webbrowser.WebViewDemoActivity.class).putExtra("url_str", "http://map.baidu.com");
        Activity browser = org.robolectric.Robolectric.buildActivity(com.brinedor.helpr.webbrowser.WebViewDemoActivity.class, page).setup().get();
        answer = askLocation((WebView) browser.findViewById(R.id.webkit), "http://map.baidu.com");
        assertEquals("http://map.baidu.com 请求获取您的位置信息，是否允许？", dialogMessage());
        tapInDialog(browser.getString(R.string.ok));
        assertEquals(Boolean.TRUE, answer[0]);
    }

    @Test
    public void theDoctorScreenAsksBeforeAnotherSiteGetsTheLocation() {
        Activity doctor = AppTestSupport.openTool(main, R.string.search_doctor);
        Boolean[] answer = askLocation((WebView) doctor.findViewById(R.id.novel_content), "http://www.example.com");
        assertEquals(null, answer[0]);
        tapInDialog(doctor.getString(android.R.string.cancel));
        assertEquals(Boolean.FALSE, answer[0]);
    }

    @Test
    public void withoutNetworkAPageStartShowsTheNoConnectionDialog() {
        Activity doctor = AppTestSupport.openTool(main, R.string.search_doctor);
        Activity recipes = AppTestSupport.openTool(main, R.string.search_recipe);
        networkOff();
        pageFinished((WebView) doctor.findViewById(R.id.novel_content));
        assertEquals(main.getString(R.string.noconnection), dialogMessage());
        tapInDialog(main.getString(R.string.ok));
        assertFalse(latestDialog().isShowing());

        // The doctor screen's dialog was dismissed, so a showing dialog here can only come from
        // the recipe screen.
        pageFinished((WebView) recipes.findViewById(R.id.webkit));
        assertEquals(main.getString(R.string.noconnection), dialogMessage());
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void browserAsksBeforeSavingAFileLinkThenHandsItToTheDownloadManager() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent page = new Intent(main, com.brinedor.helpr.webbrowser.WebViewDemoActivity.class).putExtra("url_str", "http://download.example/web/");
        Activity browser = org.robolectric.Robolectric.buildActivity(com.brinedor.helpr.webbrowser.WebViewDemoActivity.class, page).setup().get();
        WebView webView = (WebView) browser.findViewById(R.id.webkit);
        followLink(webView, "http://download.example/web/%E8%AF%B4%E6%98%8E.pdf");
        assertEquals("您需要保存%E8%AF%B4%E6%98%8E.pdf的文件吗", dialogMessage());
        tapInDialog(browser.getString(R.string.ok));

        DownloadManager downloads = (DownloadManager) browser.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals("http://download.example/web/%E8%AF%B4%E6%98%8E.pdf", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/说明.pdf"));

        // An offer through the download listener also asks first and, after OK, adds a second
        // request.
        shadowOf(webView).getDownloadListener().onDownloadStart("http://download.example/web/manual.txt", "", "", "text/plain", 10);
        tapInDialog(browser.getString(R.string.ok));
        assertEquals(2, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void browserOpensAPageLinkWithoutOfferingToSaveIt() {
        Intent page = new Intent(main, com.brinedor.helpr.webbrowser.WebViewDemoActivity.class).putExtra("url_str", "http://download.example/web/");
        Activity browser = org.robolectric.Robolectric.buildActivity(com.brinedor.helpr.webbrowser.WebViewDemoActivity.class, page).setup().get();
        WebView webView = (WebView) browser.findViewById(R.id.webkit);
        // Records the latest dialog before the link, so an unchanged value proves that no save
        // prompt appeared for an .html page.
        Dialog before = ShadowDialog.getLatestDialog();
        followLink(webView, "http://download.example/web/index.html");
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void novelGameCentreDoctorAndMyDealsSaveAConfirmedDownload() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Each pair holds a tool's title resource name and the storage folder its download must
        // land in. The novel saves to webviewdemo, the other three to koudaigongju.
        String[][] pages = {{"tool_fiction", "webviewdemo"}, {"search_gamecenter", "koudaigongju"}, {"search_doctor", "koudaigongju"}, {"search_group", "koudaigongju"}};
        for (String[] page : pages) {
            // Removes any earlier copy, so a file left by another iteration or test cannot pass
            // the comparison.
            new File(Environment.getExternalStorageDirectory(), page[1] + "/manual.txt").delete();
            int title = main.getResources().getIdentifier(page[0], "string", main.getPackageName());
            Activity tool = AppTestSupport.openTool(main, title);
            // The deals tool's web view sits in a second screen, reached through groupButton and
            // built from the intent that click started.
            if (title == R.string.search_group) {
                tool.findViewById(R.id.groupButton).performClick();
                tool = org.robolectric.Robolectric.buildActivity(com.brinedor.helpr.group.GroupMineActivity.class, shadowOf(tool).getNextStartedActivity()).setup().get();
            }
            WebView webView = (WebView) tool.findViewById(R.id.novel_content);
            shadowOf(webView).getDownloadListener().onDownloadStart("http://download.example/web/manual.txt", "", "", "text/plain", 10);
            assertEquals(tool.getString(R.string.question), ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
            Dialog asked = latestDialog();
            tapInDialog(tool.getString(R.string.ok));
            // Waits until the result dialog replaces the question dialog tapped above.
            waitForDownload(asked);
            String path = new File(Environment.getExternalStorageDirectory(), page[1] + "/manual.txt").getAbsolutePath();
            // The result message is the result string followed directly by the absolute saved
            // path. page[0] labels a failure with the tool that failed.
            assertEquals(page[0], tool.getString(R.string.result) + path, ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
            assertEquals(served("manual.txt"), saved(page[1], "manual.txt"));
        }
    }

    @Test
    public void withoutStorageANovelDownloadSaysSoAndACancelSavesNothing() throws Exception {
        Activity novel = AppTestSupport.openTool(main, R.string.tool_fiction);
        WebView webView = (WebView) novel.findViewById(R.id.novel_content);
        // Storage is marked removed only after the screen is open. A confirmed download then ends
        // in the nosd message instead of a saved file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        shadowOf(webView).getDownloadListener().onDownloadStart("http://download.example/web/manual.txt", "", "", "text/plain", 10);
        Dialog asked = latestDialog();
        tapInDialog(novel.getString(R.string.ok));
        waitForDownload(asked);
        assertEquals(novel.getString(R.string.nosd), ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory(), "webviewdemo/manual.txt");
        file.delete();
        shadowOf(webView).getDownloadListener().onDownloadStart("http://download.example/web/manual.txt", "", "", "text/plain", 10);
        // After cancel, the sleep and idle give any background work time to run, so a file written
        // anyway would be seen.
        tapInDialog(novel.getString(R.string.cancel));
        Thread.sleep(300);
        AppTestSupport.idle(100);
        assertFalse(file.exists());
    }

    /** Makes WeChat an installed app, so a share is handed to it. */
    static void installWeChat(Context context) {
        // Registers a package with WeChat's package name and a set version code, so the share code
        // finds WeChat installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WXAPIFactory.WECHAT_PACKAGE;
        wechat.versionCode = 0x21020001;
        shadowOf(context.getPackageManager()).installPackage(wechat);
    }

    /** The requests handed to WeChat since the last call, oldest first. */
    static List<Intent> sentToWeChat(Context context) {
        List<Intent> sent = new ArrayList<>();
        // Drains every started intent and keeps only WeChat send actions. Inserting each match at
        // the front reverses the order in which they are taken, and the assertions below read the
        // result as oldest first.
        for (Intent intent; (intent = shadowOf((Activity) context).getNextStartedActivity()) != null; ) {
            if (WXAPIFactory.ACTION_SEND.equals(intent.getAction())) {
                sent.add(0, intent);
            }
        }
        return sent;
    }

    @Test
    public void hotKeywordPageSharesItsLinkToWeChat() throws Exception {
        com.brinedor.helpr.home.HelprActivity home = main;
        AppTestSupport.tap(home.findViewById(R.id.home_search_edit));
        View news = home.findViewById(R.id.webnews_container);
        // The hot-keyword container appears only once the server's answer has arrived, so the test
        // polls up to 100 times at 50 ms.
        for (int i = 0; i < 100 && news.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            AppTestSupport.idle(50);
        }
        TextView first = (TextView) home.findViewById(R.id.news_1);
        first.performClick();
        Activity page = org.robolectric.Robolectric.buildActivity(WebMainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String url = "http://www.baidu.com/s?word=" + first.getText() + "&ms=1";

        page.findViewById(R.id.shareButton).performClick();
        tapInDialog(page.getString(R.string.wechat_moment));
        // Without WeChat installed, the share sends nothing and shows the not-installed toast
        // instead.
        assertTrue(sentToWeChat(page).isEmpty());
        assertEquals(page.getString(R.string.shareWechatNotInstall), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        installWeChat(page);
        page.findViewById(R.id.shareButton).performClick();
        tapInDialog(page.getString(R.string.wechat_moment));
        page.findViewById(R.id.shareButton).performClick();
        tapInDialog(page.getString(R.string.wechat_firend));
        List<Intent> sent = sentToWeChat(page);
        assertEquals(2, sent.size());
        assertEquals(url, sent.get(0).getStringExtra("webpageUrl"));
        // The moments choice maps to the timeline scene and the friend choice to the session
        // scene, in the order they were tapped.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).getIntExtra("scene", -1));
        assertEquals(url, sent.get(1).getStringExtra("webpageUrl"));
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(1).getIntExtra("scene", -1));
    }

    @Test
    public void newsArticleOpensFromItsCardSharesToWeChatAndCloses() throws Exception {
        android.support.v4.view.ViewPager infoPager = (android.support.v4.view.ViewPager) main.findViewById(R.id.info_pager);
        // Page 3 of the info pager holds the news list. The loop waits for the server's rows, and
        // the extra idle lets the list lay out a child view for getChildAt(0).
        infoPager.setCurrentItem(3, false);
        AppTestSupport.idle(500);
        android.widget.ListView news = (android.widget.ListView) main.findViewById(R.id.news_listveiw);
        for (int i = 0; i < 200 && news.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            AppTestSupport.idle(10);
        }
        AppTestSupport.idle(100);
        View first = news.getChildAt(0);
        String title = ((TextView) first.findViewById(R.id.row_text)).getText().toString();
        news.performItemClick(first, 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity article = org.robolectric.Robolectric.buildActivity(com.brinedor.helpr.news.NewBrowserActivity.class, open).setup().get();
        String url = open.getStringExtra("web_url");
        assertEquals(url, shadowOf((WebView) article.findViewById(R.id.webkit)).getLastLoadedUrl());

        installWeChat(article);
        article.findViewById(R.id.shareButton).performClick();
        tapInDialog(article.getString(R.string.wechat_firend));
        List<Intent> sent = sentToWeChat(article);
        assertEquals(1, sent.size());
        assertEquals(url, sent.get(0).getStringExtra("webpageUrl"));
        // The share carries the row's title as well as the article URL taken from the web_url
        // extra.
        assertEquals(title, sent.get(0).getStringExtra("title"));
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).getIntExtra("scene", -1));

        article.findViewById(R.id.closeButton).performClick();
        assertTrue(article.isFinishing());
    }
}
