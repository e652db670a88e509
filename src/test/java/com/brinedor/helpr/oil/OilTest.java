/*
 * Robolectric tests of the gas-station search opened from the home screen, run against a test
 * server that is started once for the whole class. Each test opens the tool through open(), which
 * waits for the progress bar to hide so that oilList holds a finished query. The tests cover three
 * cases: the default location, a location with no stations, and a default locale with a decimal
 * comma. The location and the locale are process-wide, so each test that changes them puts them
 * back in a finally block.
 */
package com.brinedor.helpr.oil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.home.HelprActivity;
import com.brinedor.helpr.location.LocationDetail;
import com.brinedor.helpr.location.LocationManager2;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class OilTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer();
    }

    private static OilMainActivity open(HelprActivity main) throws Exception {
        // Waiting for bar_progress to hide is what lets the callers read oilList and the list view
        // straight away; without it the size checks could run against a query still in flight.
        OilMainActivity activity = AppTestSupport.openTool(main, R.string.search_gas);
        AppTestSupport.awaitHidden(activity.findViewById(R.id.bar_progress));
        return activity;
    }

    @Test
    public void theStationsAroundTheLocatedPlaceAreListedNearestFirstAndOpenTheMapChooser() throws Exception {
        OilMainActivity activity = open(AppTestSupport.startApp());
        assertEquals(4, activity.oilList.size());
        // Starting at 0 requires the first distance to be non-negative, and each later one must be
        // no smaller than the one before, so the loop proves the list is sorted nearest first and
        // capped at 3000. For example, 120, 850, 850, 2900 passes, but 850, 120 fails.
        int last = 0;
        for (int i = 0; i < activity.oilList.size(); i++) {
            int distance = activity.oilList.get(i).getInt("distance");
            assertTrue(distance >= last && distance <= 3000);
            last = distance;
        }
        ListView list = (ListView) activity.findViewById(R.id.oil_listveiw);
        // Passing a null convertView makes the adapter build a fresh row for position 0, the
        // nearest station, without depending on any on-screen layout.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("壳牌王府井加油站", ((TextView) first.findViewById(R.id.oil_name)).getText().toString());
        assertEquals("90#: 7.05 93#: 7.50 97#: 7.99 0#: 7.35", ((TextView) first.findViewById(R.id.oil_price)).getText().toString());

        shadowOf(list).performItemClick(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The chooser's entries sit in item_container, and the check reads its last child, so the
        // map entry named here is expected after all the others.
        ViewGroup maps = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.item_container);
        assertEquals("自带地图", ((TextView) maps.getChildAt(maps.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void noStationNearbyEndsWithTheFailureToast() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        // The tool reads this shared location object when it opens, so the test changes its fields
        // in place; the original coordinates are kept so the finally block can restore them for
        // the tests that follow.
        LocationDetail location = LocationManager2.getInstance().getLocation();
        double latitude = location.latitude;
        double longitude = location.longitude;
        // The test expects no station at these coordinates, and so an empty list followed by the
        // query_failed toast.
        location.latitude = 30.0;
        location.longitude = 100.0;
        try {
            OilMainActivity activity = open(main);
            assertEquals(0, activity.oilList.size());
            assertEquals(activity.getString(R.string.query_failed), ShadowToast.getTextOfLatestToast());
        } finally {
            location.latitude = latitude;
            location.longitude = longitude;
        }
    }

    @Test
    public void aLocaleWithADecimalCommaStillListsTheStations() throws Exception {
        Locale locale = Locale.getDefault();
        // Germany writes decimals with a comma; the test expects the same four stations as under
        // the default locale. The default is JVM-wide, so it is restored in finally.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(4, open(AppTestSupport.startApp()).oilList.size());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
