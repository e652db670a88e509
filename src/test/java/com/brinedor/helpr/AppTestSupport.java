package com.brinedor.helpr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinedor.helpr.dream.DreamManager;
import com.brinedor.helpr.home.BaiduHotSearch;
import com.brinedor.helpr.home.HelprActivity;
import com.brinedor.helpr.home.SplashAcitivity;
import com.brinedor.helpr.location.LocationManager2;
import com.brinedor.helpr.maintab.ToolRepository;
import com.brinedor.helpr.news.NewsManager;
import com.brinedor.helpr.weather.WeatherDataManager;
import com.brinedor.pm.PM25Manager;

import org.robolectric.Robolectric;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.LocalApiServer;

/**
 * Runs the app the way its host starts it: the launcher activity, its hand-off to the main
 * screen, a tap on a tool's tile, and the local replacement server for the web APIs.
 */
public final class AppTestSupport {

    private static final int[] PANELS = {R.id.daily_tool_panel, R.id.life_query_panel, R.id.phone_housekeeper_panel, R.id.pocket_market_panel};
    private static final int[] PAGERS = {R.id.daily_tool_pager, R.id.life_query_pager, R.id.phone_housekeeper_pager, R.id.pocket_market_pager};

    private static final Class<?>[] SINGLETONS = {ToolRepository.class, LocationManager2.class, WeatherDataManager.class, PM25Manager.class, NewsManager.class, DreamManager.class, BaiduHotSearch.class};

    private static LocalApiServer server;

    private AppTestSupport() {
    }

    /** Starts the local API server (once; stopServer stops it). */
    public static void startServer() throws IOException {
        if (server == null) {
            server = LocalApiServer.start();
        }
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Lets the main looper run everything due within the given milliseconds. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits (up to ten seconds) for a web reply: lets the main looper run until the view is hidden. */
    public static void awaitHidden(View view) throws InterruptedException {
        for (int i = 0; i < 250 && view.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(40);
            idle(10);
        }
    }

    /**
     * Creates the launcher activity, lets its hand-off run and returns the main screen it starts.
     * Each start is a new app process: the app's process-wide singletons are dropped first.
     */
    public static HelprActivity startApp() {
        newProcess();
        SplashAcitivity splash = Robolectric.buildActivity(SplashAcitivity.class).setup().get();
        idle(300);
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null || !HelprActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the splash started no main screen: " + next);
        }
        HelprActivity main = Robolectric.buildActivity(HelprActivity.class, next).setup().get();
        idle(400);
        return main;
    }

    private static void newProcess() {
        for (Class<?> type : SINGLETONS) {
            try {
                java.lang.reflect.Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the tile of the tool with this title string id and returns the activity it starts. */
    public static <T extends Activity> T openTool(HelprActivity main, int titleId) {
        return openTool(main, main.getString(titleId));
    }

    /**
     * Taps the tile titled title (switching tab and page until it shows) and builds the activity
     * the tap starts, from the started intent. Fails when no tile or no screen answers.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openTool(HelprActivity main, String title) {
        View tile = showTile(main, title);
        if (tile == null) {
            throw new AssertionError("no tile titled " + title);
        }
        tap(tile.findViewById(R.id.itembutton_container));
        Intent started = shadowOf(main).getNextStartedActivity();
        if (started == null) {
            throw new AssertionError("the tile " + title + " opened no screen");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(started.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, started).setup().get();
            idle(100);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the tab at index (0..3) of the main screen's tab bar. */
    public static void tapTab(HelprActivity main, int index) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.home_tab_scroll)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        idle(400);
    }

    /** Shows the panel and page holding the tile titled title and returns that tile, or null. */
    public static View showTile(HelprActivity main, String title) {
        for (int i = 0; i < PANELS.length; i++) {
            tapTab(main, i);
            ViewPager pager = (ViewPager) main.findViewById(PAGERS[i]);
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                idle(100);
                View tile = findShownText(main.findViewById(PANELS[i]), title);
                if (tile != null) {
                    return (View) tile.getParent().getParent();
                }
            }
        }
        return null;
    }

    private static View findShownText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown() && onScreen(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShownText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int width = view.getResources().getDisplayMetrics().widthPixels;
        return at[0] >= 0 && at[0] < width;
    }

    /** A finger down and up on the view. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle(100);
    }

    /** The texts (and empty fields' hints) of the views the activity shows, in layout order. */
    public static List<String> shownTexts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown() || !onScreen(view)) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString().trim();
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.isEmpty()) {
                texts.add(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into target/<name>.png (needs @GraphicsMode(NATIVE)). */
    public static void saveScreen(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
