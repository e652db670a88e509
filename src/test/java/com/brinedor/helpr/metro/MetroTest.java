/*
 * Checks the metro tool, which shows one city's subway map and title, opened from the home screen
 * tile. The first test sets a located city through a system property and checks that city's title
 * and map. It then switches city from the button grid and reopens the screen to confirm the picked
 * city is kept. The second test sets no city and expects the Beijing title. It then checks that
 * the search button starts the web screen with the subway site address, and that tapping the map
 * twice zooms it. The @After hook removes the property so one test's city never reaches another.
 */
package com.brinedor.helpr.metro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.web.WebMainActivity;
import com.brinedor.library.imagezoom.ImageViewTouch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MetroTest {

    /**
     * System properties live for the whole JVM, so without this the city set by the first test
     * would still be set when the Beijing test runs.
     */
    @After
    public void forgetTheFix() {
        System.clearProperty("baidu.location.city");
    }

    /**
     * Opens the metro tool from a freshly started home screen and idles 100 ms before handing the
     * activity to the assertions.
     */
    private static MetroMainActivity open() {
        MetroMainActivity activity = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.search_metro);
        AppTestSupport.idle(100);
        return activity;
    }

    /**
     * Walks the grid as ly_citys, then its first child holding the rows, then the buttons in each
     * row, and matches each button's label exactly. Any child that is not a Button fails the cast.
     * When no label matches, an AssertionError naming the city fails the test.
     */
    private static Button cityButton(MetroMainActivity activity, String city) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ly_citys)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                if (((Button) row.getChildAt(j)).getText().toString().equals(city)) {
                    return (Button) row.getChildAt(j);
                }
            }
        }
        throw new AssertionError("no button " + city);
    }

    @Test
    public void theLocatedCitysMapShowsAndAPickedCityIsRemembered() {
        System.setProperty("baidu.location.city", "上海市");
        MetroMainActivity activity = open();
        assertEquals("上海地铁", activity.titleView.getText().toString());
        assertNotNull(activity.mapImage.getDrawable());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_search).getVisibility());

        // btn_save switches to the city picker: the grid turns visible and the map invisible.
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_citys).getVisibility());
        assertEquals(View.INVISIBLE, activity.mapImage.getVisibility());
        cityButton(activity, "广州").performClick();
        // Picking a city reloads the title and map; the 500 ms idle comes before they are checked.
        AppTestSupport.idle(500);
        assertEquals("广州地铁", activity.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.mapImage.getVisibility());
        activity.finish();

        // The located city is still the first one, so a fresh screen showing the picked city
        // proves the pick was stored.
        assertEquals("广州地铁", open().titleView.getText().toString());
    }

    @Test
    public void beijingOffersTheRouteSearchPageAndTheMapZooms() {
        MetroMainActivity activity = open();
        assertEquals("北京地铁", activity.titleView.getText().toString());
        View search = activity.findViewById(R.id.btn_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebMainActivity.class.getName(), web.getComponent().getClassName());
        // The URL is looked for in the string form of all extras, so the check holds whatever key
        // carries it.
        assertTrue(web.getExtras().toString().contains("http://www.bjsubway.com/"));

        ImageViewTouch map = activity.mapImage;
        long now = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        // The loop runs twice, at now and now + 200, and each pass is a 50 ms tap at the map's
        // centre. Those two taps form a double tap, after which the scale must exceed 1.
        for (long t = now; t < now + 400; t += 200) {
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        assertTrue(map.getScale() > 1f);
    }
}
