/*
 * Checks that the memory screen turns the shadowed memory info and storage stats into used
 * percentages. Memory: 4000 total with 1000 available leaves 3000 used, 75%. Storage: 100 blocks
 * with 40 available leaves 60 used, 60%.
 */
package com.brinedor.helpr.memorymanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.home.HelprActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MemoryTest {

    private static String shown(MemoryMainActivity activity, int bar) {
        // Reads the bar's private percentText field by reflection, so the check covers the text
        // the bar would draw.
        return ReflectionHelpers.getField(activity.findViewById(bar), "percentText");
    }

    @Test
    public void theMemoryScreenShowsTheUsedShareOfMemoryAndStorage() {
        HelprActivity main = AppTestSupport.startApp();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000;
        memory.availMem = 1000;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The arguments are the path, the block count, the free blocks and the available blocks.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 40);

        MemoryMainActivity activity = Robolectric.buildActivity(MemoryMainActivity.class,
                new Intent(main, MemoryMainActivity.class)).setup().get();
        // Idling lets work the activity posted after setup fill both bars.
        AppTestSupport.idle(1000);
        assertEquals("75%", shown(activity, R.id.memory_info));
        assertEquals("60%", shown(activity, R.id.space_info));
        assertEquals(activity.getString(R.string.memory_title), ((com.brinedor.helpr.commonview.TopActiveBarView) activity.findViewById(R.id.action_bar)).getTitleText());
    }
}
