/*
 * Shows nearby fuel stations and their prices over a blurred wallpaper background. When a non-zero
 * location is already known, onCreate starts an asynchronous HTTP query within a 3000 m radius.
 * OilResponseHandler later hands the parsed station array, or null on any failure, to showOilList.
 * showOilList sorts the stations by distance, copies them into oilList and pushes them to the
 * adapter. The item listener reads the same oilList to start navigation, and a Flurry session
 * spans each onStart/onStop pair.
 */
package com.brinedor.helpr.oil;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.brinedor.json.JsonHelper;
import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.location.LocationManager2;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.helpr.application.HelprRequestCore;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 油价查询
 */
public class OilMainActivity extends FullscreenActivity {
    private static final String TAG = "OilMainActivity";
    private final static String BASE_URL = "http://apis.juhe.cn";
    private TopActiveBarView actionBar;
    private OilListAdapter adapter = null;
    /**
     * This list is the one instance shared with the adapter and OilItemClickListener, so it is
     * refilled in place rather than replaced.
     */
    ArrayList<JSONObject> oilList = new ArrayList<JSONObject>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_main);
        ((ImageView) findViewById(R.id.img_bg)).setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
        listView = (ListView) findViewById(R.id.oil_listveiw);
        actionBar = (TopActiveBarView) findViewById(R.id.action_bar);
        // The request is only sent when a location exists and both coordinates are non-zero.
        // Otherwise the list stays empty and the progress indicator stays visible.
        if (null != LocationManager2.getInstance().getLocation()) {
            double lat = LocationManager2.getInstance().getLocation().latitude;
            double lon = LocationManager2.getInstance().getLocation().longitude;
            if (lat != 0 && lon != 0) {
                requestNearbyOil(lat, lon);
            }
        }
        // The adapter is created after the request starts. This works because the response is
        // delivered later through the handler, and showOilList checks the adapter for null anyway.
        adapter = new OilListAdapter(this, oilList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OilItemClickListener(this));

        // The progress indicator stays visible until showOilList hides it, which happens on both
        // success and failure.
        actionBar.setProgressVisiable(View.VISIBLE);
        actionBar.setTiltleText("附近油价");
        actionBar.setListener(new OilBarCallback(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every session opened here is closed in onStop.
        FlurryAgent.onStartSession(getApplicationContext(), "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(getApplicationContext());
    }

    /**
     * The zero check repeats the caller's check, so the method is a no-op when either coordinate
     * is zero. It is also a no-op when no API key is configured.
     */
    private void requestNearbyOil(double lat, double lon) {
        if (lat != 0 && lon != 0) {
            String key = HelprRequestCore.getApiKey("OIL_API_KEY");
            if (null != key) {
                // Locale.US keeps the decimal separator a dot. %f prints six decimals, so lat 31.2
                // and lon 121.5 give "lon=121.500000&lat=31.200000&r=3000".
                String uri = String.format(Locale.US, "%s/oil/local?key=%s&lon=%f&lat=%f&r=%d", BASE_URL, key, lon, lat, 3000);
                FlurryAgent.logEvent("RequestOil");
                com.loopj.android.http.AsyncHttpClient httpclient = new com.loopj.android.http.AsyncHttpClient();
                httpclient.get(uri, null, new OilResponseHandler(this));
            }
        }
    }

    /**
     * Called by the response handler with the station array, or with null when the query failed;
     * an empty array is treated the same as null.
     */
    final void showOilList(JSONArray array) {
        actionBar.setProgressVisiable(View.INVISIBLE);
        if (null != array && array.length() > 0) {
            try {
                // sort stations by distance, nearest first
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    int distance = JsonHelper.getInt(item, "distance");
                    for (int j = i + 1; j < array.length(); ++j) {
                        JSONObject another = array.getJSONObject(j);
                        int tmp = JsonHelper.getInt(another, "distance");
                        if (distance > tmp) {
                            array.put(j, item);
                            array.put(i, another);
                            item = another;
                            distance = tmp;
                        }
                    }
                }
                // Clearing only after the sort succeeds means a sort exception leaves the previous
                // list on screen.
                oilList.clear();
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    if (null != item) {
                        oilList.add(item);
                    }
                }
                if (null != adapter) {
                    adapter.setData(oilList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, R.string.query_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
