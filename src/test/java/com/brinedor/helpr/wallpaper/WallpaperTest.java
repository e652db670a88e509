/*
 * Robolectric tests with native graphics for the wallpaper tool: browsing by type a page at a
 * time, the full-screen pager, saving a picture and setting it as the device wallpaper. Before
 * each test WallpaperRepository is released and the server started, and the server is stopped
 * afterwards. settle alternates real sleeps for background work with runs of the main looper, and
 * the count waits are built on it. thumbs reads the activity's private images list by reflection
 * to compare thumbnail ids. chooseType and scrollToEnd drive the type panel and the grid. The set
 * wallpaper is read back from the bitmap that RecordingWallpaperManager keeps.
 */
package com.brinedor.helpr.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.gallery.GalleryViewPager;
import com.brinedor.helpr.home.HelprActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WallpaperTest {

    @Before
    public void startServer() throws Exception {
        // The wallpaper pages are cached process-wide: each test starts on a fresh app's.
        WallpaperRepository.release();
        AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        AppTestSupport.stopServer();
    }

    /** Runs the main looper while the background work (requests, image loads) finishes. */
    private static void settle(long millis) throws InterruptedException {
        // Works in 50 ms steps, so a time that is not a multiple of 50 rounds up; 1500 gives 30
        // rounds.
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            AppTestSupport.idle(50);
        }
    }

    private static void waitForCount(WallpaperMainActivity screen, int count) throws InterruptedException {
        // Up to 100 rounds of about 50 ms each, roughly 5 s, until the adapter holds count items.
        for (int i = 0; i < 100 && screen.adapter.getCount() != count; i++) {
            settle(50);
        }
        // On timeout the assertion reports the count actually reached.
        assertEquals(count, screen.adapter.getCount());
    }

    private static List<String> thumbs(WallpaperMainActivity screen) {
        // images is a private field of the activity, so it is read by reflection.
        ArrayList<WallpaperItem> images = ReflectionHelpers.getField(screen, "images");
        List<String> ids = new ArrayList<String>();
        for (WallpaperItem item : images) {
            // A null item is the footer cell and stays null. The greedy pattern drops everything
            // up to the last "id=", so a URL ending "?id=47" gives "47".
            ids.add(item == null ? null : item.getThumbUrl().replaceFirst(".*id=", ""));
        }
        return ids;
    }

    /** Opens the wallpapers, picks 名车 and taps its second picture; gives the intent that tap starts. */
    private static Intent openSecondCar() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        WallpaperMainActivity screen = AppTestSupport.openTool(main, R.string.tool_wallpaper);
        chooseType(screen, "名车");
        // The car type has five wallpapers on one short page, with no footer cell, so the count is
        // exactly 5.
        waitForCount(screen, 5);
        GridView grid = (GridView) screen.findViewById(R.id.gridview);
        // Clicking grid position 1 starts the pager; the started intent is returned so callers can
        // build the pager from it.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void chooseType(WallpaperMainActivity screen, String name) {
        // btn_save opens the type panel here, and the panel must be VISIBLE before a type is
        // picked.
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_paper_types).getVisibility());
        View panel = screen.findViewById(R.id.ly_paper_types);
        List<View> found = new ArrayList<View>();
        // Takes the first view whose text contains the type name, matched the way
        // FIND_VIEWS_WITH_TEXT matches, and clicks it as a Button.
        panel.findViewsWithText((ArrayList<View>) (ArrayList<?>) found, name, View.FIND_VIEWS_WITH_TEXT);
        ((Button) found.get(0)).performClick();
        // Choosing a type hides the panel as INVISIBLE.
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    private static void scrollToEnd(WallpaperMainActivity screen) {
        GridView grid = (GridView) screen.findViewById(R.id.gridview);
        // Scrolls one grid height at a time, at most 20 times, until the last item is visible.
        for (int i = 0; i < 20 && grid.getLastVisiblePosition() < grid.getCount() - 1; i++) {
            grid.scrollListBy(grid.getHeight());
            AppTestSupport.idle(50);
        }
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(grid, "mOnScrollListener");
        // The grid's private scroll listener is then called with SCROLL_STATE_IDLE, as at the end
        // of a real scroll; the test counts on this to request the next page.
        listener.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void wallpapersAreBrowsedByTypePageByPage() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        WallpaperMainActivity screen = AppTestSupport.openTool(main, R.string.tool_wallpaper);
        // the first page of all types: 51 wallpapers and the footer cell
        waitForCount(screen, 52);
        // Once the first page is in, the progress layout is INVISIBLE; thumbnail id 1 comes first
        // and index 51 is the footer, which is null.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ly_process).getVisibility());
        assertEquals("1", thumbs(screen).get(0));
        assertNull(thumbs(screen).get(51));
        // A further half second lets the first cell's image load before its drawable is checked.
        settle(500);
        GridView grid = (GridView) screen.findViewById(R.id.gridview);
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.image)).getDrawable());
        AppTestSupport.saveScreen(screen, "wallpaper-grid");

        // a type with one short page
        chooseType(screen, "风景");
        // Landscape has 24 wallpapers on a single page with no footer, ids 1 to 24.
        waitForCount(screen, 24);
        assertEquals("1", thumbs(screen).get(0));
        assertEquals("24", thumbs(screen).get(23));
        chooseType(screen, "动漫");
        // Anime has three, ids 58 to 60.
        waitForCount(screen, 3);
        assertEquals(List.of("58", "59", "60"), thumbs(screen));

        // back to all types: its cached first page, then its second page at the end of the grid
        chooseType(screen, "全部");
        // All types comes back to 52 items, 51 wallpapers and the footer, before the grid is
        // scrolled.
        waitForCount(screen, 52);
        scrollToEnd(screen);
        // Waits for the second page to be appended; the list reaches 60 wallpapers with no footer
        // left, ids 51 and 60 at indexes 50 and 59.
        for (int i = 0; i < 100 && thumbs(screen).size() < 60; i++) {
            settle(50);
        }
        assertEquals("51", thumbs(screen).get(50));
        assertEquals("60", thumbs(screen).get(59));
    }

    @Test
    public void aWallpaperIsPagedDownloadedAndSetAsTheDeviceWallpaper() throws Exception {
        Intent opened = openSecondCar();
        assertEquals(ImagePagerActivity.class.getName(), opened.getComponent().getClassName());
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, opened).setup().get();
        GalleryViewPager pages = (GalleryViewPager) pager.findViewById(R.id.pager);
        // The pager holds the type's five pictures and opens on the tapped index 1.
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        pages.setCurrentItem(2);

        // the third of the five cars is wallpaper 47
        pager.findViewById(R.id.btn_download).performClick();
        // Saving runs in the background, so 1.5 s of settling lets the file be written before the
        // Pictures directory is listed; it must hold just that one file.
        settle(1500);
        assertEquals(View.INVISIBLE, pager.findViewById(R.id.ly_process).getVisibility());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        Bitmap file;
        try (java.io.InputStream in = new java.io.FileInputStream(saved[0])) {
            file = BitmapFactory.decodeStream(in);
        }
        // The saved picture is 180 by 320 pixels.
        assertEquals(180, file.getWidth());
        assertEquals(320, file.getHeight());
        // The expected colour is the hex RGB in the fourth tab-separated column of wallpaper 47's
        // data row, with full alpha added.
        int expected = 0xff000000 | Integer.parseInt(colourOf(47), 16);
        // The centre pixel, (90, 160), is sampled.
        assertColour(expected, file.getPixel(90, 160));

        // Setting the wallpaper hands the bitmap to the wallpaper service, where
        // RecordingWallpaperManager keeps it.
        pager.findViewById(R.id.btn_wallpaper).performClick();
        settle(1500);
        Bitmap wallpaper = RecordingWallpaperManager.wallpaper;
        assertNotNull(wallpaper);
        assertEquals(180, wallpaper.getWidth());
        // The wallpaper matches the saved picture in width and in the colour of a corner pixel,
        // and the success toast appears.
        assertColour(expected, wallpaper.getPixel(10, 10));
        assertEquals("设置成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePagerKeepsItsPageWhenTheScreenIsRecreated() throws Exception {
        // The pager is built from the intent of a tap on the second car picture.
        ActivityController<ImagePagerActivity> pager = Robolectric.buildActivity(ImagePagerActivity.class, openSecondCar()).setup();
        ((GalleryViewPager) pager.get().findViewById(R.id.pager)).setCurrentItem(3);
        // the device is rotated
        pager.recreate();
        // recreate destroys the activity and builds it again from its saved state, and the pager
        // must come back on item 3.
        assertEquals(3, ((GalleryViewPager) pager.get().findViewById(R.id.pager)).getCurrentItem());
    }

    private static String colourOf(int id) throws Exception {
        // The data file is read from a path relative to the working directory.
        for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("stubs/data/wallpaper/wallpapers.tsv"))) {
            // Matching the id and a tab keeps id 4 from matching the row of 47.
            if (line.startsWith(id + "\t")) {
                return line.split("\t")[3];
            }
        }
        // An unknown id fails the test.
        throw new AssertionError("no wallpaper " + id);
    }

    private static void assertColour(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            // Compares the blue, green and red bytes separately, allowing a difference of up to 3
            // per channel for small changes from encoding and decoding the picture; alpha is not
            // compared.
            assertTrue(String.format("%08x vs %08x", expected, actual), Math.abs(((expected >> shift) & 0xff) - ((actual >> shift) & 0xff)) <= 3);
        }
    }
}
