/*
 * Tests the joke list: pages come from a local server, a null footer row follows the loaded jokes,
 * and paging stops after a short page. It also tests a share flow that depends on whether package
 * com.tencent.mm is installed. The screen qualifier fixes the display at 360x640 dp, xhdpi.
 * waitForPage polls the adapter while running the main looper. scrollToEnd lays the list out and
 * reports an idle scroll, which makes the activity ask for the next page.
 */
package com.brinedor.helpr.joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JokeTest {

    /**
     * The server is started before each test and stopped after it, unlike the other tool tests,
     * which share one per class.
     */
    @Before
    public void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        AppTestSupport.stopServer();
    }

    /** Lets the page request finish and its answer reach the screen. */
    private static void waitForPage(JokeMainActivity jokes, int count) throws InterruptedException {
        // Polls up to 100 times, each a 50 ms sleep plus 50 ms of looper time, so about 10 s at
        // most; it ends without failing, and the caller's assertion reports a timeout.
        for (int i = 0; i < 100 && jokes.adapter.getCount() < count; i++) {
            Thread.sleep(50);
            AppTestSupport.idle(50);
        }
        // A final 200 ms idle lets the list redraw the rows of the new page.
        AppTestSupport.idle(200);
    }

    /** Scrolls the list to its end and lets it come to rest there. */
    private static void scrollToEnd(JokeMainActivity jokes) {
        ListView list = (ListView) jokes.findViewById(R.id.jokes_list);
        list.setSelection(list.getCount() - 1);
        // 720 x 1200 px matches the 360 x 640 dp qualifier at xhdpi's factor of 2, so rows get
        // real sizes.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        // The listener is read from ListView's private mOnScrollListener field and told the scroll
        // went idle, as at the end of a real fling.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static String content(JokeMainActivity jokes, int position) {
        // Items are JSONObjects; the footer position returns null, so this must not be called for
        // it.
        return ((JSONObject) jokes.adapter.getItem(position)).optString("content");
    }

    @Test
    public void jokesComePageByPageUntilTheShortLastPage() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        JokeMainActivity jokes = AppTestSupport.openTool(main, R.string.tool_joke);
        // 21 rows are 20 jokes plus the footer.
        waitForPage(jokes, 21);
        // twenty jokes and the footer row
        assertEquals(21, jokes.adapter.getCount());
        assertNull(jokes.adapter.getItem(20));
        assertTrue(content(jokes, 0).endsWith("（1）"));
        ListView list = (ListView) jokes.findViewById(R.id.jokes_list);
        View first = list.getChildAt(0);
        assertEquals(content(jokes, 0), ((TextView) first.findViewById(R.id.txt_content)).getText().toString());
        assertEquals("2014-07-01 08:00:00", ((TextView) first.findViewById(R.id.txt_time)).getText().toString());

        scrollToEnd(jokes);
        // After the second page, 41 rows are 40 jokes plus the footer; the number in each joke's
        // text shows the order was kept.
        waitForPage(jokes, 41);
        assertEquals(41, jokes.adapter.getCount());
        assertTrue(content(jokes, 39).endsWith("（40）"));

        // the third page holds the last five jokes: they are shown and paging ends
        scrollToEnd(jokes);
        // The last request brings 5 jokes; 45 rows with no footer means paging stopped and the
        // loading flag is off.
        waitForPage(jokes, 45);
        assertEquals(45, jokes.adapter.getCount());
        assertTrue(content(jokes, 44).endsWith("（45）"));
        assertTrue(jokes.endReached);
        assertFalse(jokes.adapter.getLoadingMore());
    }

    private static Intent shareFirstJoke(JokeMainActivity jokes, int row) {
        ListView list = (ListView) jokes.findViewById(R.id.jokes_list);
        ((Button) list.getChildAt(0).findViewById(R.id.btnshare)).performClick();
        AppTestSupport.idle(200);
        Dialog menu = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) menu.findViewById(R.id.item_container);
        // Row 1 carries the moments label and row 2 the friend label; the index passed in picks
        // between them.
        assertEquals(jokes.getString(R.string.wechat_moment), ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals(jokes.getString(R.string.wechat_firend), ((TextView) rows.getChildAt(2)).getText().toString());
        rows.getChildAt(row).performClick();
        AppTestSupport.idle(200);
        // Returns the intent the chosen row started, or null if it started none.
        return shadowOf(jokes).getNextStartedActivity();
    }

    @Test
    public void aJokeGoesToMomentsOrToAFriendAsLabelled() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        // Registering the package makes the share check pass so the menu opens.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(wechat);
        JokeMainActivity jokes = AppTestSupport.openTool(main, R.string.tool_joke);
        waitForPage(jokes, 21);

        Intent moments = shareFirstJoke(jokes, 1);
        assertNotNull(moments);
        assertEquals("com.tencent.mm", moments.getPackage());
        assertEquals(content(jokes, 0), moments.getStringExtra("text"));
        // The moments row sends scene 1 and the friend row sends scene 0; the -1 default shows if
        // the extra is missing.
        assertEquals(1, moments.getIntExtra("scene", -1));

        Intent friend = shareFirstJoke(jokes, 2);
        assertEquals(0, friend.getIntExtra("scene", -1));
    }

    @Test
    public void withoutWeChatNoMenuOpens() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        JokeMainActivity jokes = AppTestSupport.openTool(main, R.string.tool_joke);
        waitForPage(jokes, 21);
        ListView list = (ListView) jokes.findViewById(R.id.jokes_list);
        ((Button) list.getChildAt(0).findViewById(R.id.btnshare)).performClick();
        AppTestSupport.idle(200);
        // Without the package the menu field stays null and only the not-installed toast appears.
        assertNull(jokes.shareMenu);
        assertEquals(jokes.getString(R.string.shareWechatNotInstall), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
