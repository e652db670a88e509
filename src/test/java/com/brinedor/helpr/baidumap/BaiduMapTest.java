/*
 * Drives the path from the fuel-station list to the built-in map with Robolectric, against the
 * local stub server that each test starts before it runs and stops afterwards. The helpers act as
 * a user would: choose taps the first station row and one entry of the map chooser, and openMap
 * builds the map activity from the intent that entry starts. Other helpers read results back from
 * views: rows flattens each list row to text, and marker reads the point of the plain itemized
 * overlay. The tests then cover the route tabs, a plan's step list, back navigation, typed
 * starting places, and the intent handed to an installed map app.
 */
package com.brinedor.helpr.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.Overlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.oil.OilMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The built-in map as the app reaches it: a fuel station's row opens the map chooser
 * (MapNavigator), whose built-in map row opens BaiduMapMainActivity on the station. The route
 * starts at the located place (stubs/data/location) or at a typed place of stubs/data/map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BaiduMapTest {

    /**
     * Rebuilt before every test; choose reads both its station list and the queue of activities it
     * has started.
     */
    private OilMainActivity stations;

    @Before
    public void openStations() throws Exception {
        AppTestSupport.startServer();
        stations = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.search_gas);
        // The station list is filled only once loading ends, so waiting for the progress bar keeps
        // row 0 from being clicked on an empty list.
        AppTestSupport.awaitHidden(stations.findViewById(R.id.bar_progress));
    }

    @After
    public void stopServer() {
        // Pairs with the startServer call in openStations, so the next test can start the server
        // again.
        AppTestSupport.stopServer();
    }

    /** Taps the nearest station and, in the chooser, the map app titled title; returns the intent it starts. */
    private Intent choose(String title) {
        // Row 0 is whichever station the stub data puts first; clicking it opens the chooser
        // dialog read on the next line.
        shadowOf((ListView) stations.findViewById(R.id.oil_listveiw)).performItemClick(0);
        ViewGroup maps = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.item_container);
        // Every row whose text equals title is clicked; if none matches, no row is clicked and the
        // returned intent is null.
        for (int i = 0; i < maps.getChildCount(); i++) {
            if (((TextView) maps.getChildAt(i)).getText().toString().equals(title)) {
                maps.getChildAt(i).performClick();
            }
        }
        return shadowOf(stations).getNextStartedActivity();
    }

    private BaiduMapMainActivity openMap() {
        BaiduMapMainActivity map = Robolectric.buildActivity(BaiduMapMainActivity.class, choose("自带地图")).setup().get();
        AppTestSupport.idle(100);
        return map;
    }

    private static GeoPoint marker(BaiduMapMainActivity map) {
        for (Overlay overlay : map.mapView.getOverlays()) {
            // The exact class comparison skips subclasses of ItemizedOverlay, so only the first
            // plain one counts and its item 0 is read; with none, null is returned and callers'
            // getLatitudeE6 calls throw.
            if (overlay.getClass() == ItemizedOverlay.class) {
                return ((ItemizedOverlay<?>) overlay).getItem(0).getPoint();
            }
        }
        return null;
    }

    /** The rows a list shows, each as its texts joined by " | ". */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the convertView builds a fresh row each time, so the text reflects
            // the adapter's current data whether or not the row is on screen.
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup gives "". The separator goes only
        // after text already collected, so children "A", "12分", "2.8公里" give "A | 12分 | 2.8公里",
        // while an empty first child adds no separator.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(all.length() > 0 ? " | " : "").append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static void tap(ListView list, int position) {
        // The freshly built row view is passed in, and its position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppTestSupport.idle(100);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int minutes(String row) {
        // Keeps the digits between the first " | " and "分", so "A | 12分 | 2.8公里" gives 12; a row
        // without that shape comes back unchanged and parseInt throws.
        return Integer.parseInt(row.replaceAll(".* \\| (\\d+)分 \\| .*", "$1"));
    }

    @Test
    public void theChosenStationShowsOnTheMap() {
        BaiduMapMainActivity map = openMap();
        assertEquals("壳牌王府井加油站", text(map, R.id.map_sotre_name));
        assertEquals("东城区王府井大街201号", text(map, R.id.map_sotre_address));
        // the station's point is Baidu's own (bd09), so it goes on the map as it is
        assertEquals(39921950, marker(map).getLatitudeE6(), 1);
        // The tolerance of 1 allows for rounding when the station's degrees become whole E6 units.
        assertEquals(116417820, marker(map).getLongitudeE6(), 1);
    }

    @Test
    public void routesByCarTransitAndOnFootAreListedWithTimeAndLength() {
        BaiduMapMainActivity map = openMap();
        map.findViewById(R.id.map_button_drive).performClick();
        AppTestSupport.idle(100);
        ListView plans = (ListView) map.searchView.findViewById(R.id.map_route_list);
        List<String> driving = rows(plans);
        assertEquals(2, driving.size());
        // Driving gives two plans, both from the located place, shown as "我的位置".
        assertTrue(driving.get(0), driving.get(0).matches("我的位置-壳牌王府井加油站 \\| \\d+分 \\| \\d\\.\\d公里"));
        // The greedy ".* \\| " removes everything up to the last separator, leaving only the
        // length, such as "2.8公里"; both driving plans must share it.
        String length = driving.get(0).replaceAll(".* \\| ", "");
        assertEquals(length, driving.get(1).replaceAll(".* \\| ", ""));

        map.searchView.findViewById(R.id.map_route_walk).performClick();
        AppTestSupport.idle(100);
        List<String> walking = rows(plans);
        assertEquals(1, walking.size());
        assertTrue(walking.get(0), walking.get(0).endsWith(" | " + length));
        // Walking covers the same length as driving, so it must take more minutes than the first
        // driving plan.
        assertTrue(minutes(walking.get(0)) > minutes(driving.get(0)));

        map.searchView.findViewById(R.id.map_route_transit).performClick();
        AppTestSupport.idle(100);
        List<String> transit = rows(plans);
        assertEquals(2, transit.size());
        assertTrue(transit.get(0), transit.get(0).matches("步行\\d+米→向北1站→向东3站→步行\\d+米 \\| \\d+分 \\| .*"));
        // The tab last pressed stays selected.
        assertTrue(map.searchView.findViewById(R.id.map_route_transit).isSelected());
    }

    @Test
    public void aPlansStepsAreListedAndSteppedThroughOnTheMap() {
        BaiduMapMainActivity map = openMap();
        map.findViewById(R.id.map_button_triant).performClick();
        AppTestSupport.idle(100);
        // Opening plan 0 fills detailView with that plan's steps.
        tap((ListView) map.searchView.findViewById(R.id.map_route_list), 0);

        ListView steps = (ListView) map.detailView.findViewById(R.id.detail_list);
        List<String> texts = rows(steps);
        assertEquals(5, texts.size());
        assertTrue(texts.get(0), texts.get(0).matches("从起点步行\\d+米到上车站"));
        assertEquals("上车，向北乘坐1站", texts.get(1));
        assertEquals("换乘，向东乘坐3站", texts.get(2));

        tap(steps, 1);
        // Tapping a step hides the step list, shows the single-step bar with that step's text, and
        // moves the marker to the step's point.
        assertEquals(View.GONE, map.detailView.getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.detail_item).getVisibility());
        assertEquals("上车，向北乘坐1站", text(map, R.id.detail_txt));
        assertEquals(39915000, marker(map).getLatitudeE6());
        assertEquals(116405000, marker(map).getLongitudeE6());

        // Next and previous move one step at a time: from step 1, next reaches step 2, and three
        // previous presses go to 1, then 0, and still end on the first step's text.
        map.findViewById(R.id.detail_after).performClick();
        assertEquals("换乘，向东乘坐3站", text(map, R.id.detail_txt));
        assertEquals(39920000, marker(map).getLatitudeE6());
        assertEquals(116405000, marker(map).getLongitudeE6());
        map.findViewById(R.id.detail_pre).performClick();
        map.findViewById(R.id.detail_pre).performClick();
        map.findViewById(R.id.detail_pre).performClick();
        assertTrue(text(map, R.id.detail_txt).startsWith("从起点步行"));

        // back: the lists come back, then the steps go, then the plans, then the map closes
        map.onBackPressed();
        assertEquals(View.VISIBLE, map.detailView.getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.route_select).getVisibility());
        map.onBackPressed();
        // Each back press drops one layer and sets its field to null.
        assertNull(map.detailView);
        map.onBackPressed();
        assertNull(map.searchView);
        map.onBackPressed();
        assertTrue(map.isFinishing());
    }

    @Test
    public void aTypedPlaceOfThePlaceTableIsSuggestedAndTheRouteStartsThere() {
        BaiduMapMainActivity map = openMap();
        map.findViewById(R.id.map_button_walk).performClick();
        AppTestSupport.idle(100);
        TextView start = (TextView) map.searchView.findViewById(R.id.map_start_node);
        start.setText("北京");
        AppTestSupport.idle(100);
        // Part of a name fills suggestions from the place table, in this order.
        assertEquals(Arrays.asList("北京站", "北京西站"), map.searchView.suggestions);

        start.setText("北京站");
        // The search action on the keyboard starts a route search from the typed place instead of
        // the located one.
        start.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.idle(100);
        List<String> walking = rows((ListView) map.searchView.findViewById(R.id.map_route_list));
        assertEquals(1, walking.size());
        assertTrue(walking.get(0), walking.get(0).matches("北京站-壳牌王府井加油站 \\| \\d+分 \\| 2\\.8公里"));
    }

    @Test
    public void aTypedStartNotInThePlaceTableFindsNoRouteAndStopsTheProgress() {
        BaiduMapMainActivity map = openMap();
        map.findViewById(R.id.map_button_walk).performClick();
        AppTestSupport.idle(100);
        ListView plans = (ListView) map.searchView.findViewById(R.id.map_route_list);
        TextView start = (TextView) map.searchView.findViewById(R.id.map_start_node);
        start.setText("王府井书店");
        start.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The progress bar shows as soon as the search starts, before any idling, and is hidden
        // once the failed search returns.
        assertEquals(View.VISIBLE, map.searchView.findViewById(R.id.bar_progress).getVisibility());
        AppTestSupport.idle(100);
        assertEquals(View.INVISIBLE, map.searchView.findViewById(R.id.bar_progress).getVisibility());
        assertEquals(1, plans.getAdapter().getCount());

        // a tab with the start left as typed reruns the first search, from the located place
        map.searchView.findViewById(R.id.map_route_drive).performClick();
        AppTestSupport.idle(100);
        assertEquals("我的位置", start.getText().toString());
        assertEquals(2, plans.getAdapter().getCount());
    }

    @Test
    public void anInstalledMapAppGetsTheStationInItsOwnCoordinates() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering a package with this name makes the chooser offer that app, so choose can
        // click its row.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        Intent intent = choose("高德地图");
        assertEquals("com.autonavi.minimap", intent.getPackage());
        // Baidu's point with Baidu's offset taken off (GCJ-02), some 700 m south-west of it
        String uri = intent.getData().toString();
        // The pattern needs "&" before "lat=", so it reads the query parameter and no other text
        // that happens to end in "lat=".
        assertEquals(39.915665, Double.parseDouble(uri.replaceAll(".*&lat=([0-9.]+).*", "$1")), 0.00001);
        assertEquals(116.411433, Double.parseDouble(uri.replaceAll(".*&lon=([0-9.]+).*", "$1")), 0.00001);
    }
}
