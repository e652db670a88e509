/*
 * Checks the battery tool against a faked ACTION_BATTERY_CHANGED broadcast: battery builds the
 * intent, the home activity sends it as sticky, and the tool's labels and background resource are
 * read back. Because the first send is sticky and comes before the tool opens, the screen finds
 * the state as it starts; the later sends check that an open screen follows changes.
 */
package com.brinedor.helpr.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.home.HelprActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryTest {

    /**
     * Only status, level and health vary. Scale is fixed at 100, so the level reads as a percent;
     * the other extras are constants: temperature 312 in tenths of a degree shows as "31.2℃", and
     * voltage 4012 shows as "4012mV".
     */
    private static Intent battery(int status, int level, int health) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_HEALTH, health);
        intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, 312);
        intent.putExtra(BatteryManager.EXTRA_VOLTAGE, 4012);
        intent.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        return intent;
    }

    private static String text(BatteryMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int background(BatteryMainActivity activity) {
        // Drawables can't be compared directly, so the background is identified by the resource it
        // was created from.
        return shadowOf(activity.findViewById(R.id.ly_battery_status).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theBatteryBroadcastIsShownWithItsStateBackground() {
        HelprActivity main = AppTestSupport.startApp();
        main.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 57, BatteryManager.BATTERY_HEALTH_GOOD));
        BatteryMainActivity activity = AppTestSupport.openTool(main, R.string.tool_battery);
        AppTestSupport.idle(600);
        assertEquals("57%", text(activity, R.id.lblCurrentPower));
        assertEquals("57%", text(activity, R.id.battery_level));
        assertEquals("良好", text(activity, R.id.battery_health));
        assertEquals("100", text(activity, R.id.battery_scale));
        assertEquals("31.2℃", text(activity, R.id.battery_temperature));
        assertEquals("4012mV", text(activity, R.id.battery_voltage));
        assertEquals("Li-ion", text(activity, R.id.battery_technology));
        // While discharging, the charging flag is hidden and a level of 57 uses the first
        // background.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img_charging_flag).getVisibility());
        assertEquals(R.drawable.gr_battery_bg1, background(activity));
    }

    @Test
    public void chargingPicksTheBackgroundByLevelAndFullCountsAsAHundred() {
        HelprActivity main = AppTestSupport.startApp();
        main.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING, 79, BatteryManager.BATTERY_HEALTH_OVERHEAT));
        BatteryMainActivity activity = AppTestSupport.openTool(main, R.string.tool_battery);
        AppTestSupport.idle(600);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_charging_flag).getVisibility());
        // While charging, the background follows the level: 79 gives bg2, 85 gives bg3 and 95
        // gives bg4; only these levels are checked, so the exact boundaries between them are not
        // fixed here.
        assertEquals(R.drawable.gr_battery_bg2, background(activity));
        assertEquals("过热", text(activity, R.id.battery_health));

        main.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING, 85, BatteryManager.BATTERY_HEALTH_GOOD));
        AppTestSupport.idle(10);
        assertEquals(R.drawable.gr_battery_bg3, background(activity));
        main.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING, 95, BatteryManager.BATTERY_HEALTH_GOOD));
        AppTestSupport.idle(10);
        assertEquals(R.drawable.gr_battery_bg4, background(activity));
        // A full status shows "100%" and the last background even though the reported level is 97,
        // and an unknown health shows as "未知".
        main.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_FULL, 97, BatteryManager.BATTERY_HEALTH_UNKNOWN));
        AppTestSupport.idle(10);
        assertEquals("100%", text(activity, R.id.battery_level));
        assertEquals(R.drawable.gr_battery_bg5, background(activity));
        assertEquals("未知", text(activity, R.id.battery_health));
    }
}
