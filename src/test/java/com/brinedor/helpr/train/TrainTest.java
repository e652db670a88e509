/*
 * Robolectric tests for the train tool, each opening it from a new app instance. search fills the
 * city-to-city form with two cities and a fixed date, taps the search button, and returns the
 * result view inside activity.resultView. The result view holds one map per train under its
 * TITLE_KEY and DETAIL_KEY entries, next to a summary line. onBackPressed closes the result view,
 * clearing resultView, while the activity stays open for the next search.
 */
package com.brinedor.helpr.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainTest {

    private static TrainMainActivity open() {
        return AppTestSupport.openTool(AppTestSupport.startApp(), R.string.search_train);
    }

    private static TrainTimesSearchResultView search(TrainMainActivity activity, String from, String to) {
        activity.item1View.fromEdit.setText(from);
        activity.item1View.toEdit.setText(to);
        // The fixed date is echoed at the start of the summary line, which keeps the asserted text
        // stable.
        activity.item1View.dateEdit.setText("2026-12-20");
        activity.findViewById(R.id.btn_train_search_city).performClick();
        return (TrainTimesSearchResultView) activity.resultView.findViewById(R.id.train_times_result);
    }

    @Test
    public void aCityToCitySearchListsTheTrainsWithTheirTimes() {
        TrainMainActivity activity = open();
        TrainTimesSearchResultView result = search(activity, "北京", "上海");
        assertEquals("上海", activity.resultView.topBar.getTitleText());
        assertEquals("2026-12-20 北京到上海，共3趟列车", result.summaryView.getText().toString());
        // A title joins the train number, departure station and time, and arrival station and
        // time.
        assertEquals("G1  北京南 09:00 - 上海虹桥 13:28", result.rows.get(0).get(TrainTimesSearchResultView.TITLE_KEY));
        // The detail gives the travel time: 09:00 to 13:28 makes 4 hours 28 minutes.
        assertEquals("历时4小时28分", result.rows.get(0).get(TrainTimesSearchResultView.DETAIL_KEY));
        assertEquals(3, result.listView.getAdapter().getCount());
        assertFalse(activity.resultView.findViewById(R.id.bar_progress).isShown());

        // Back closes only the result view; after a second of idling resultView is null and the
        // activity keeps running.
        activity.onBackPressed();
        AppTestSupport.idle(1000);
        assertNull(activity.resultView);
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void onlyTrainsRunningFromTheFirstCityToTheSecondCountAndOvernightTimesAddUp() {
        TrainMainActivity activity = open();
        TrainTimesSearchResultView result = search(activity, "武汉", "广州");
        assertEquals(2, result.rows.size());
        // G79 is listed before K21 although it leaves later, so rows are not in departure order.
        assertEquals("G79  武汉 14:08 - 广州南 17:50", result.rows.get(0).get(TrainTimesSearchResultView.TITLE_KEY));
        assertEquals("K21  武汉 05:45 - 广州 16:40", result.rows.get(1).get(TrainTimesSearchResultView.TITLE_KEY));
        activity.onBackPressed();
        AppTestSupport.idle(1000);
        result = search(activity, "北京", "郑州");
        // The second Beijing to Zhengzhou train runs overnight, and its duration still comes out
        // as 6 hours 20 minutes rather than a negative time.
        assertEquals("历时6小时20分", result.rows.get(1).get(TrainTimesSearchResultView.DETAIL_KEY));
        activity.onBackPressed();
        AppTestSupport.idle(1000);
        result = search(activity, "上海", "天津");
        // No train runs from Shanghai to Tianjin, so the summary counts 0 trains.
        assertEquals("2026-12-20 上海到天津，共0趟列车", result.summaryView.getText().toString());
    }

    @Test
    public void theNumberTabShowsATrainsStops() {
        TrainMainActivity activity = open();
        activity.findViewById(R.id.btn_search_times).performClick();
        // The number tab shows item2View and makes item1View INVISIBLE, so the city form keeps its
        // space in the layout.
        assertEquals(View.VISIBLE, activity.item2View.getVisibility());
        assertEquals(View.INVISIBLE, activity.item1View.getVisibility());
        activity.item2View.numberEdit.setText("g7301");
        activity.findViewById(R.id.btn_train_search_number).performClick();
        // The lowercase "g7301" still finds the train. Each stop is one line of station, arrival /
        // departure, with -- for the first arrival and the last departure.
        assertEquals("杭州东  -- / 08:00\n嘉兴南  08:28 / 08:30\n上海虹桥  09:00 / --", activity.item2View.stopsView.getText().toString());
        activity.item2View.numberEdit.setText("Z99");
        activity.findViewById(R.id.btn_train_search_number).performClick();
        // An unknown number puts the train_not_found string in the stops view.
        assertEquals(activity.getString(R.string.train_not_found), activity.item2View.stopsView.getText().toString());
        // On the number tab with no result view open, cancel finishes the activity directly.
        activity.findViewById(R.id.bar_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
