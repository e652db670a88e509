package com.brinedor.helpr.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.location.LocationDetail;
import com.brinedor.helpr.location.LocationManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoCardsTest {

    @Test
    public void startAsksForTheLocationAndBroadcastsTheFix() {
        AppTestSupport.startApp();
        LocationDetail location = LocationManager2.getInstance().getLocation();
        assertEquals("北京市", location.city);
        assertEquals("北京", location.cityName);
        assertEquals(39.915119, location.latitude, 1e-9);
        assertEquals(116.403963, location.longitude, 1e-9);
        boolean broadcast = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            broadcast |= LocationManager2.UPDATE_LOCATION_ACTION.equals(sent.getAction());
        }
        assertTrue(broadcast);
    }
}
