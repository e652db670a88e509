/*
 * Checks that a failed hourly-forecast request for a city reports an error to the listener, leaves
 * no request timestamp and keeps the city's cached day weather. It also checks that repeating the
 * request once the stub server is up fills the hourly cache. The test first waits out the app's
 * own startup requests. It then installs a recording listener whose callbacks append a word to a
 * shared buffer, which awaitHeard polls.
 */
package com.brinedor.helpr.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinedor.helpr.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherRequestTest {

    /**
     * Holds the word appended by the Recorder's last callback; empty means no callback has come
     * yet. It is cleared with setLength(0) before the second request so the two results don't run
     * together.
     */
    private final StringBuilder heard = new StringBuilder();

    @Test
    public void failedHourlyRequestIsRetriedAndLeavesTheCityWeather() throws Exception {
        AppTestSupport.startApp();
        WeatherDataManager manager = WeatherDataManager.getInstance();
        // the main screen's own weather requests fail first (no server): wait until they have
        for (int i = 0; i < 250 && !manager.requestTimestamps.isEmpty(); i++) {
            Thread.sleep(40);
            AppTestSupport.idle(10);
        }
        // The listener is set only after the startup requests have drained, so their callbacks
        // cannot land in heard and spoil the first assertion.
        manager.setListener(new Recorder());
        JSONObject dayWeather = new JSONObject().put("resultcode", "200");
        manager.cityWeatherCache.put("上海", dayWeather);
        // no server: the request fails
        manager.requestHourlyWeather("上海");
        awaitHeard();
        assertEquals("error", heard.toString());
        // A failed request must leave no "hourly_" timestamp for the city; the second request
        // below would otherwise count as recent.
        assertFalse(manager.requestTimestamps.containsKey("hourly_上海"));
        assertEquals(dayWeather, manager.cityWeatherCache.get("上海"));
        // with the server the retry goes out at once and fills the city's forecast
        AppTestSupport.startServer();
        try {
            heard.setLength(0);
            manager.requestHourlyWeather("上海");
            awaitHeard();
            assertEquals("hourly", heard.toString());
            assertEquals(8, manager.getCityHourlyCache().get("上海").length());
            // The timestamp is recorded only on success, keyed as "hourly_" plus the city name.
            assertTrue(manager.requestTimestamps.containsKey("hourly_上海"));
        } finally {
            AppTestSupport.stopServer();
        }
    }

    /**
     * Polls up to 250 times with a 40 ms sleep, about 10 s, idling the main looper between tries
     * so callbacks posted there can run. It returns as soon as heard is non-empty, and on timeout
     * it returns quietly so the following assertEquals reports the failure.
     */
    private void awaitHeard() throws InterruptedException {
        for (int i = 0; i < 250 && heard.length() == 0; i++) {
            Thread.sleep(40);
            AppTestSupport.idle(10);
        }
    }

    private class Recorder implements WeatherDataManager.WeatherListener {
        @Override
        public void onLocationWeatherError() {
            heard.append("error");
        }

        @Override
        public void onWeatherLoaded(JSONObject weatherJson) {
            heard.append("weather");
        }

        @Override
        public void onHourlyWeatherLoaded(JSONArray hourlyWeatherJson) {
            heard.append("hourly");
        }
    }
}
