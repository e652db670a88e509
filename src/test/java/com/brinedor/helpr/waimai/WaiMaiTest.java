/*
 * Robolectric tests for the takeaway tool and its in-app browser. The located city comes from a
 * system property that openIn sets before opening the tool, and the After method clears it so no
 * test inherits another's city. rows renders every adapter item through getView, without any
 * layout, as title and detail text. The browser tests build WaiMaiBrowserActivity straight from an
 * intent carrying a URL and a title. They then call its WebViewClient and WebChromeClient
 * callbacks by hand to check the page title, audio links, location permission and the offline
 * dialog.
 */
package com.brinedor.helpr.waimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.web.WebMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaiMaiTest {

    @After
    public void locatedInBeijingAgain() {
        System.clearProperty("baidu.location.city");
    }

    private static WaiMaiMainActivity openIn(String city) {
        // The property is set before the tool opens, so its list is built for this city.
        System.setProperty("baidu.location.city", city);
        return AppTestSupport.openTool(AppTestSupport.startApp(), R.string.search_waimai);
    }

    private static List<String> rows(WaiMaiMainActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.oil_listveiw);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Asks the adapter for each view with no view to reuse, so every item is checked, not
            // only those a layout would show.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.txt_title)).getText() + " " + ((TextView) row.findViewById(R.id.txt_detail)).getText());
        }
        return rows;
    }

    @Test
    public void theLocatedCitysPlatformsAreListedAndOneOpensItsPage() {
        WaiMaiMainActivity activity = openIn("北京市");
        // In Beijing, three platforms are listed in this order, and with entries present the
        // notice stays hidden.
        assertEquals("[美团外卖 支持全国超过192个城市, 饿了吗 支持全国超过190个城市, 百度外卖 支持北上广等28个城市]", rows(activity).toString());
        assertFalse(activity.findViewById(R.id.txt_notice).isShown());

        ListView list = (ListView) activity.findViewById(R.id.oil_listveiw);
        // Tapping the second row starts WebMainActivity rather than the tool's own browser.
        shadowOf(list).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebMainActivity.class.getName(), started.getComponent().getClassName());
        // Building that activity from the started intent shows which address the tap passes on.
        WebMainActivity page = Robolectric.buildActivity(WebMainActivity.class, started).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.webkit);
        assertEquals("http://ele.me?from=koudaigongju", shadowOf(webView).getLastLoadedUrl());
        // closing slides the page out to the right, as it slid in
        page.findViewById(R.id.closeButton).performClick();
        assertTrue(page.isFinishing());
        // Closing uses push_right_out as its exit animation.
        assertEquals(R.anim.push_right_out, shadowOf(page).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void aCityNoPlatformServesShowsTheNoticeAndNoCityTheToast() {
        WaiMaiMainActivity shanghai = openIn("上海市");
        // Shanghai gets a fourth platform in addition to the three.
        assertEquals(4, rows(shanghai).size());
        assertEquals("外卖超人 支持上海广州等11个城市", rows(shanghai).get(3));

        WaiMaiMainActivity kashgar = openIn("喀什市");
        assertEquals(0, rows(kashgar).size());
        // A city that no platform serves shows the notice and no toast.
        assertTrue(kashgar.findViewById(R.id.txt_notice).isShown());
        assertNull(ShadowToast.getLatestToast());

        WaiMaiMainActivity nowhere = openIn("");
        assertEquals(0, rows(nowhere).size());
        // An empty city name leaves the notice hidden and shows the no-network toast instead.
        assertFalse(nowhere.findViewById(R.id.txt_notice).isShown());
        assertEquals(nowhere.getString(R.string.no_network_connection_toast), ShadowToast.getTextOfLatestToast());
    }

    private static WaiMaiBrowserActivity browse(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaiMaiBrowserActivity.class);
        intent.putExtra(WaiMaiBrowserActivity.EXTRA_URL, url);
        intent.putExtra(WaiMaiBrowserActivity.EXTRA_TITLE, title);
        // setup() runs the browser through create, start and resume with the URL and title extras.
        return Robolectric.buildActivity(WaiMaiBrowserActivity.class, intent).setup().get();
    }

    @Test
    public void theBrowserLoadsItsPageTitlesItWhenLoadedAndCloses() {
        String url = "http://waimai.baidu.com/?utm_source=koudaigongju";
        WaiMaiBrowserActivity browser = browse(url, "百度外卖");
        WebView webView = (WebView) browser.findViewById(R.id.novel_content);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        TextView title = (TextView) browser.findViewById(R.id.game_title);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        client.onPageStarted(webView, url, null);
        // While the page loads, the title shows the webview_is_opening string.
        assertEquals(browser.getString(R.string.webview_is_opening), title.getText().toString());
        client.onPageFinished(webView, "http://waimai.baidu.com/other");
        // Finishing any URL other than the start URL leaves the loading title in place.
        assertEquals(browser.getString(R.string.webview_is_opening), title.getText().toString());
        client.onPageFinished(webView, url);
        // Only finishing the start URL puts the given title on the bar and hides the progress bar.
        assertEquals("百度外卖", title.getText().toString());
        assertFalse(browser.findViewById(R.id.downloadProgressbar).isShown());

        browser.findViewById(R.id.cancelButton).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void browserRulesAudioLinksLocationForTheStartSiteOnlyAndTheOfflineDialog() {
        WaiMaiBrowserActivity browser = browse("https://h5.ele.me/msite/", "饿了吗");
        WebView webView = (WebView) browser.findViewById(R.id.novel_content);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A link ending in an audio file is handled by the app: the call returns true and starts
        // an ACTION_VIEW intent typed audio/mpeg, even for a .aac file.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://h5.ele.me/ring.aac"));
        Intent player = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("audio/mpeg", player.getType());
        // An ordinary page on the same site returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://h5.ele.me/shop/1"));

        final List<String> answers = new ArrayList<String>();
        GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                // Each answer is recorded as origin, allow and retain, joined by spaces.
                answers.add(origin + " " + allow + " " + retain);
            }
        };
        browser.chromeClient.onGeolocationPermissionsShowPrompt("https://h5.ele.me", callback);
        browser.chromeClient.onGeolocationPermissionsShowPrompt("http://h5.ele.me", callback);
        browser.chromeClient.onGeolocationPermissionsShowPrompt("https://h5.ele.me:443", callback);
        browser.chromeClient.onGeolocationPermissionsShowPrompt("https://evil.example", callback);
        // Only the exact https origin of the start page is granted and remembered. The http
        // scheme, an explicit :443 port and another host are all refused without being retained,
        // so an origin written differently is refused as well.
        assertEquals("[https://h5.ele.me true true, http://h5.ele.me false false, https://h5.ele.me:443 false false, https://evil.example false false]", answers.toString());

        ConnectivityManager network = (ConnectivityManager) browser.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, starting a page load opens a dialog with the noconnection
        // message and sets the title back to the tool's name.
        shadowOf(network).setActiveNetworkInfo(null);
        client.onPageStarted(webView, "https://h5.ele.me/msite/", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(browser.getString(R.string.noconnection), ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        assertEquals(browser.getString(R.string.search_waimai), ((TextView) browser.findViewById(R.id.game_title)).getText().toString());
        // The dialog's positive button dismisses it.
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anAudioLinkWithoutAPlayerKeepsTheBrowserOpen() {
        WaiMaiBrowserActivity browser = browse("https://h5.ele.me/msite/", "饿了吗");
        WebView webView = (WebView) browser.findViewById(R.id.novel_content);
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // as when no audio player is installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // The link is still reported as handled, and the browser stays open instead of finishing.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://h5.ele.me/ring.mp3"));
        assertFalse(browser.isFinishing());
    }
}
