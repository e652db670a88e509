/*
 * Robolectric tests of the city picker, started for a result from the home screen. They check that
 * cities are ordered by their index letter and that tapping a row returns the city's name. They
 * also check that touching the side bar selects the first city under the touched letter.
 */
package com.brinedor.helpr.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.home.HelprActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CityTest {

    private static CityActivity open(HelprActivity main) {
        // startActivityForResult only records the intent; the city screen is then built from that
        // recorded intent.
        main.startActivityForResult(new Intent(main, CityActivity.class), CityActivity.REQUEST_CODE);
        return Robolectric.buildActivity(CityActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static City row(CityActivity activity, int position) {
        return (City) activity.adapter.getItem(position);
    }

    @Test
    public void citiesAreListedByPinyinLetterAndATapReturnsTheCity() {
        CityActivity activity = open(AppTestSupport.startApp());
        // Starting from "A" makes the first comparison pass; after that, each letter must be no
        // smaller than the one before it.
        String last = "A";
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            assertTrue(row(activity, i).getSortLetter().compareTo(last) >= 0);
            last = row(activity, i).getSortLetter();
        }
        assertEquals("澳门", row(activity, 0).getName());
        // getPositionForSection takes the letter as a char and returns the first row with that
        // letter.
        int chongqing = activity.adapter.getPositionForSection('C');
        assertEquals("C", row(activity, chongqing).getSortLetter());
        int beijing = activity.adapter.getPositionForSection('B');
        assertEquals("北京", row(activity, beijing).getName());

        // Tapping a row finishes the screen with RESULT_OK and the city name in
        // SELECTED_CITY_NAME_EXTRA.
        shadowOf(activity.cityList).performItemClick(beijing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("北京", shadowOf(activity).getResultIntent().getStringExtra(CityActivity.SELECTED_CITY_NAME_EXTRA));
    }

    @Test
    public void touchingALetterOfTheSideBarJumpsToItsFirstCity() {
        CityActivity activity = open(AppTestSupport.startApp());
        SideBar sideBar = (SideBar) activity.findViewById(R.id.sidrbar);
        // 'S' is the 19th of the 27 index letters.
        float y = sideBar.getHeight() * (18.5f / 27);
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The letter overlay shows the touched letter, and the list selects that letter's first
        // row.
        TextView shown = (TextView) activity.findViewById(R.id.dialog);
        assertEquals("S", shown.getText().toString());
        assertEquals(activity.adapter.getPositionForSection('S'), activity.cityList.getSelectedItemPosition());
        assertEquals("S", row(activity, activity.cityList.getSelectedItemPosition()).getSortLetter());
    }
}
