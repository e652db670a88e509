/*
 * Robolectric tests of the common-numbers tool. Each test taps a group, then a number in the list
 * that slides in, and reads the call intent that this starts. Numbers that have been called are
 * kept in the first, "recent" group, and the tests check that this group survives reopening the
 * tool. open waits for the groups to load, so every test starts from a filled list.
 */
package com.brinedor.helpr.commonphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonPhoneTest {

    private static CommonPhoneMainActivity open() throws InterruptedException {
        CommonPhoneMainActivity activity = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.search_phonesearch);
        // Polls up to 100 times, sleeping 20 ms and idling 10 ms each time, until the group
        // adapter has rows. After about 3 s it returns even if the list is still empty.
        for (int i = 0; i < 100 && activity.adapter.getCount() == 0; i++) {
            Thread.sleep(20);
            AppTestSupport.idle(10);
        }
        return activity;
    }

    /** Taps the group row, then the number row of the list that slides in; returns the number called. */
    private static String call(CommonPhoneMainActivity activity, int group, int row) {
        // Tapping a group opens its number list; tapping a number there starts an ACTION_CALL
        // intent.
        shadowOf(activity.listView).performItemClick(group);
        ListView numbers = (ListView) activity.numListView.findViewById(R.id.phone_num_list);
        shadowOf(numbers).performItemClick(row);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Back closes the slid-in list, which clears numListView; the long idle lets the slide-out
        // finish before the next tap.
        activity.onBackPressed();
        AppTestSupport.idle(1000);
        // The number is the scheme-specific part of the call intent's URI.
        return call.getData().getSchemeSpecificPart();
    }

    private static List<String> recentNumbers(CommonPhoneMainActivity activity) {
        List<String> numbers = new ArrayList<String>();
        for (int i = 0; i < activity.recentList.size(); i++) {
            // Each recent row is a map; its number is stored under COMPANY_PHONE_KEY.
            numbers.add(activity.recentList.get(i).get(CommonPhoneNumListView.COMPANY_PHONE_KEY));
        }
        return numbers;
    }

    @Test
    public void groupsFromThePlistOpenTheirNumbersAndATapCalls() throws Exception {
        CommonPhoneMainActivity activity = open();
        assertEquals(6, activity.adapter.getCount());
        assertEquals("最近使用", activity.groupNames.get(0).get(CommonPhoneListAdapter.CLASS_NAME_KEY));
        assertEquals("快递", activity.groupNames.get(2).get(CommonPhoneListAdapter.CLASS_NAME_KEY));
        // A group's PHONE_NUM_KEY holds the number of entries it has, as text: four for this
        // group.
        assertEquals("4", activity.groupNames.get(2).get(CommonPhoneListAdapter.PHONE_NUM_KEY));
        assertEquals("95338", call(activity, 2, 0));
        assertNull(activity.numListView);
    }

    @Test
    public void calledNumbersStayInTheRecentGroupInOneOrderAcrossRuns() throws Exception {
        CommonPhoneMainActivity activity = open();
        call(activity, 1, 0);
        call(activity, 3, 1);
        activity.finish();
        // Opening the tool twice more must show the same two recent numbers, in the order they
        // were first called, with none added twice.
        for (int run = 0; run < 2; run++) {
            activity = open();
            assertEquals("2", activity.groupNames.get(0).get(CommonPhoneListAdapter.PHONE_NUM_KEY));
            assertEquals(List.of("10086", "95533"), recentNumbers(activity));
            shadowOf(activity.listView).performItemClick(0);
            assertEquals(2, ((ListView) activity.numListView.findViewById(R.id.phone_num_list)).getAdapter().getCount());
            activity.finish();
        }
        activity = open();
        // A newly called number is appended at the end of the recent list; the check reads the
        // list from a fresh open of the tool.
        assertEquals("10000", call(activity, 1, 2));
        assertEquals(List.of("10086", "95533", "10000"), recentNumbers(open()));
    }
}
