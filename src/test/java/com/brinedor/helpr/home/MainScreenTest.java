/*
 * Robolectric tests drive the home screen through AppTestSupport: they start the app, tap tabs and
 * tiles, swipe pagers and press back, then check visibility, adapter counts, broadcasts, started
 * activities and toasts. Every test begins with AppTestSupport.startApp. Several call it a second
 * time to check state that must survive a relaunch: the one-time shortcut broadcast, a tile's new
 * badge and the tile order. The private swipe helper feeds a synthetic drag into one pager and
 * then settles every pager by hand, so assertions read the panel and page left once scrolling has
 * ended.
 */
package com.brinedor.helpr.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void launcherHandsOffToMainScreenWithFourPanelsOfTiles() {
        HelprActivity main = AppTestSupport.startApp();
        List<String> shown = AppTestSupport.shownTexts(main);
        // The shown-text list must hold the four tab labels and two tile titles; the list itself
        // is the failure message, so a miss shows what was on screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("日常工具", "生活查询", "手机管家", "口袋商城", "万年历", "天气")));
        assertEquals(View.VISIBLE, main.dailyToolPanel.getVisibility());
        // Adapter counts per panel in tab order are 3, 2, 2 and 3; the swipe test uses count - 1
        // as each pager's last page.
        assertEquals(3, main.dailyToolAdapter.getCount());
        assertEquals(2, main.lifeQueryAdapter.getCount());
        assertEquals(2, main.phoneHousekeeperAdapter.getCount());
        assertEquals(3, main.pocketMarketAdapter.getCount());
    }

    @Test
    public void shortcutIsRequestedOnTheFirstRunOnly() {
        AppTestSupport.startApp();
        // The second launch must read state left by the first, and the loop below counts install
        // requests from both launches together.
        AppTestSupport.startApp();
        int requests = 0;
        // getBroadcastIntents records every broadcast sent from the application in this test, so
        // filtering on the install-shortcut action ignores the rest.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                requests++;
                assertEquals("生活助手", sent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
                Intent target = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                // The shortcut's launch intent targets SplashAcitivity, not HelprActivity.
                assertEquals(SplashAcitivity.class.getName(), target.getComponent().getClassName());
            }
        }
        // Exactly one request across two launches shows that the second launch skipped it.
        assertEquals(1, requests);
    }

    @Test
    public void tabShowsItsPanelAlone() {
        HelprActivity main = AppTestSupport.startApp();
        // Index 3 is the fourth tab; after the tap its panel must be visible and its tile text
        // among the shown texts.
        AppTestSupport.tapTab(main, 3);
        assertEquals(View.VISIBLE, main.pocketMarketPanel.getVisibility());
        // isShown walks the ancestor chain, so false here means the first panel is hidden while
        // the tapped one shows.
        assertFalse(main.dailyToolPanel.isShown());
        assertTrue(AppTestSupport.shownTexts(main).contains("美团"));
        AppTestSupport.tapTab(main, 1);
        assertTrue(main.lifeQueryPanel.isShown());
        assertFalse(main.pocketMarketPanel.isShown());
        assertTrue(AppTestSupport.shownTexts(main).contains("手机归属地"));
    }

    @Test
    public void swipingPastAPagersEdgeMovesToTheNextOrPreviousPanel() {
        HelprActivity main = AppTestSupport.startApp();
        // Both arrays are in tab order, so pager i, panel i and tab i belong together.
        ViewPager[] pagers = {main.dailyToolPager, main.lifeQueryPager, main.phoneHousekeeperPager, main.pocketMarketPager};
        View[] panels = {main.dailyToolPanel, main.lifeQueryPanel, main.phoneHousekeeperPanel, main.pocketMarketPanel};
        // forward from the last page of each panel: the next panel opens at its first page
        for (int i = 0; i < 3; i++) {
            // The next pager is first moved to page 1 so that reading 0 afterwards proves the
            // hand-off reset it.
            pagers[i + 1].setCurrentItem(1, false);
            pagers[i].setCurrentItem(pagers[i].getAdapter().getCount() - 1, false);
            // A dx of -300 drags left, which is forward; pager i is already on its last page, so
            // the drag moves on to panel i + 1.
            swipe(pagers, i, -300);
            assertTrue("panel " + (i + 1), panels[i + 1].isShown());
            assertFalse(panels[i].isShown());
            assertEquals(0, pagers[i + 1].getCurrentItem());
            assertTrue(tab(main, i + 1).isSelected());
        }
        // back from the first page of each panel: the previous panel opens at its last page
        for (int i = 3; i > 0; i--) {
            pagers[i].setCurrentItem(0, false);
            // The previous pager starts at page 0 so that landing on count - 1 proves the hand-off
            // jumped to its end, e.g. page 1 for a two-page panel.
            pagers[i - 1].setCurrentItem(0, false);
            swipe(pagers, i, 300);
            assertTrue("panel " + (i - 1), panels[i - 1].isShown());
            assertFalse(panels[i].isShown());
            assertEquals(pagers[i - 1].getAdapter().getCount() - 1, pagers[i - 1].getCurrentItem());
            assertTrue(tab(main, i - 1).isSelected());
        }
        // a swipe within a panel only turns its page
        swipe(pagers, 0, 300);
        assertTrue(panels[0].isShown());
        assertEquals(pagers[0].getAdapter().getCount() - 2, pagers[0].getCurrentItem());
    }

    @Test
    public void newBadgeShowsUntilTheTileIsTapped() {
        HelprActivity main = AppTestSupport.startApp();
        // showTile brings the titled tile on screen and returns its view, which stays valid after
        // the tap below.
        View tile = AppTestSupport.showTile(main, "记事本");
        // The badge is hidden with INVISIBLE rather than GONE; a tile without a badge reads
        // INVISIBLE too.
        assertEquals(View.VISIBLE, tile.findViewById(R.id.item_new).getVisibility());
        assertEquals(View.INVISIBLE, AppTestSupport.showTile(main, "天气").findViewById(R.id.item_new).getVisibility());
        // The tap goes to the tile's container, and that alone must clear the badge.
        AppTestSupport.tap(tile.findViewById(R.id.itembutton_container));
        assertEquals(View.INVISIBLE, tile.findViewById(R.id.item_new).getVisibility());
        // A fresh launch reads the stored state, so the badge stays hidden for the tapped tile.
        HelprActivity again = AppTestSupport.startApp();
        assertEquals(View.INVISIBLE, AppTestSupport.showTile(again, "记事本").findViewById(R.id.item_new).getVisibility());
    }

    @Test
    public void tileTapOpensItsTool() {
        HelprActivity main = AppTestSupport.startApp();
        // openTool taps the tile for the given title string and returns the activity that was
        // started.
        android.app.Activity tool = AppTestSupport.openTool(main, R.string.search_phone);
        assertEquals(com.brinedor.helpr.mobilelocale.MobileLocaleMainActivity.class, tool.getClass());
    }

    @Test
    public void mostOpenedToolsComeFirstAfterARestartUnlessSortingIsOff() {
        HelprActivity main = AppTestSupport.startApp();
        // Two taps on one tile and one on another give counts of 2 and 1; after a restart that
        // order leads, and the untapped first default tile comes third.
        tapTile(main, "违章查询");
        tapTile(main, "违章查询");
        tapTile(main, "身份证查询");
        List<String> tiles = lifeQueryTiles(AppTestSupport.startApp());
        assertEquals(List.of("违章查询", "身份证查询", "手机归属地"), tiles.subList(0, 3));
        // With the autoSortIcon preference false, the next launch shows the default order whatever
        // the counts.
        com.brinedor.helpr.Utils.PreferenceUtils.putBoolean("autoSortIcon", false);
        tiles = lifeQueryTiles(AppTestSupport.startApp());
        assertEquals(List.of("手机归属地", "快递查询", "火车时刻"), tiles.subList(0, 3));
    }

    /** Taps the tile and checks that it started a screen (which is not built). */
    private static void tapTile(HelprActivity main, String title) {
        AppTestSupport.tap(AppTestSupport.showTile(main, title).findViewById(R.id.itembutton_container));
        // getNextStartedActivity pops the oldest recorded start, so each call checks the start
        // made by this tap; the title labels a failure.
        assertNotNull(title, shadowOf(main).getNextStartedActivity());
    }

    /** The tile titles on the first page of the life-query panel, in order. */
    private static List<String> lifeQueryTiles(HelprActivity main) {
        AppTestSupport.tapTab(main, 1);
        List<String> shown = AppTestSupport.shownTexts(main);
        // Only the life-query tab was tapped, so its tiles are the texts after the last tab label;
        // this assumes shownTexts lists tab labels before tiles.
        return shown.subList(shown.indexOf("口袋商城") + 1, shown.size());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        HelprActivity main = AppTestSupport.startApp();
        // The first press only shows the toast and keeps the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Waiting 2100 ms lets the two-second window lapse, so the next press counts as a first
        // press again.
        AppTestSupport.idle(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // The third press comes 500 ms after the second, inside the window, so the activity
        // finishes.
        AppTestSupport.idle(500);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static View tab(HelprActivity main, int index) {
        // The tab strip's single child holds the tab views in order, so child index equals tab
        // index.
        return ((android.view.ViewGroup) main.tabScrollView.getChildAt(0)).getChildAt(index);
    }

    /** A finger dragged dx pixels across the middle of pagers[index], and the pagers' scrolls settled. */
    private static void swipe(ViewPager[] pagers, int index, float dx) {
        View pager = pagers[index];
        // The drag starts at uptime t in the pager's centre; ten moves follow 10 ms apart, each dx
        // / 10 further (for dx -300: -30, -60, ... -300), and the finger lifts at t + 110.
        long t = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Idling 1000 ms runs the work posted while the drag was handled.
        AppTestSupport.idle(1000);
        // the host draws no frames: run the frame step that ends each pager's scroll
        for (ViewPager each : pagers) {
            each.computeScroll();
            each.computeScroll();
        }
    }
}
