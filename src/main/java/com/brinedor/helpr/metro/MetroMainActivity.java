/*
 * Shows a zoomable metro map for one of a fixed set of cities, with a city picker laid over it.
 * onCreate picks the starting city: the saved preference, else the located city, else Beijing.
 * switchCity posts a MapLoadTask that decodes the asset and installs it via MapUpdateTask, which
 * also saves the city. The back, save, search and city buttons reach the activity through small
 * listener classes that call its package-private methods. The search button is shown only when the
 * current city is Beijing.
 */
package com.brinedor.helpr.metro;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.PreferenceUtils;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.location.LocationManager2;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.brinedor.helpr.web.WebMainActivity;
import com.brinedor.library.imagezoom.ImageViewTouch;
import com.helpr.application.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class MetroMainActivity extends FullscreenActivity {

    private static final String TAG = "MetroMainActivity";

    private FrameLayout cityLayout;
    private FrameLayout searchLayout;

    /**
     * Maps each supported city's display name to its map image path in the assets. initCityImages
     * fills it, and switchCity and the startup fallback read it.
     */
    private Map<String, String> cityImages = new HashMap<String, String>();
    /**
     * Set by switchCity even when the city has no image; animateCityLayout reads it to decide
     * whether search reappears when the picker closes.
     */
    private String currentCity = "";
    private View saveButton;
    private Button backButton;
    TextView titleView;
    ImageViewTouch mapImage;
    /**
     * The bitmap currently shown in mapImage; MapUpdateTask recycles it before swapping in a new
     * one.
     */
    Bitmap mapBitmap = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_metro_main);

        ImageView bgimagview = (ImageView) findViewById(R.id.img_bg);
        bgimagview.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());

        cityLayout = (FrameLayout) findViewById(R.id.ly_citys);
        mapImage = (ImageViewTouch) findViewById(R.id.img_metro);

        this.initCityImages();
        // Runs after cityLayout is looked up; a null layout simply leaves the city buttons without
        // listeners.
        bindButtonListeners(cityLayout);

        titleView = (TextView) findViewById(R.id.txtTitle);
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackClickListener(this));

        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(new SaveClickListener(this));

        // A saved city is used as it is; only a located city is checked against cityImages below.
        String lastCity = PreferenceUtils.getString("metroUserCity", null);
        if (lastCity == null) {
            // A null or empty located name gets the Beijing default before the lookup. For
            // example, a located "厦门" has no key in cityImages, so the lookup returns null and the
            // start city becomes 北京.
            lastCity = LocationManager2.getInstance().getLocation().cityName;

            if (lastCity == null || lastCity.length() == 0) {
                lastCity = "北京";
            }

            // Fall back to Beijing when the located city has no metro map
            String imagePath = cityImages.get(lastCity);
            if (imagePath == null) {
                lastCity = "北京";
            }
        }

        // The map and title appear only after onCreate returns, when the posted MapLoadTask runs.
        switchCity(lastCity);

        searchLayout = (FrameLayout) findViewById(R.id.btn_search);
        searchLayout.setVisibility(lastCity.equalsIgnoreCase("北京") ? View.VISIBLE : View.INVISIBLE);
        searchLayout.setOnClickListener(new SearchClickListener(this));
    }

    /**
     * Called from SearchClickListener; opens the metro search URL from AppConfig in
     * WebMainActivity.
     */
    final void openWebPage() {
        String url = AppConfig.getInstance().getMetroSearchUrl();
        WebMainActivity.start(this, url, "", null);
    }

    /**
     * Keys must match the city button texts exactly, because onCityClicked passes the button text
     * to switchCity, which looks it up here; a text without an entry loads no map.
     */
    private void initCityImages() {
        cityImages.put("北京", "metro/beijing.jpg");
        cityImages.put("上海", "metro/shanghai.jpg");
        cityImages.put("广州", "metro/guangzhou.jpg");
        cityImages.put("深圳", "metro/shenzhen.jpg");
        cityImages.put("香港", "metro/xianggang.jpg");
        cityImages.put("南京", "metro/nanjing.jpg");
        cityImages.put("成都", "metro/chengdu.jpg");
        cityImages.put("重庆", "metro/chongqing.jpg");
        cityImages.put("天津", "metro/tianjin.jpg");
        cityImages.put("沈阳", "metro/shenyang.jpg");
        cityImages.put("杭州", "metro/hangzhou.jpg");
        cityImages.put("武汉", "metro/wuhan.jpg");
        cityImages.put("苏州", "metro/suzhou.jpg");
        cityImages.put("大连", "metro/dalian.jpg");
        cityImages.put("长春", "metro/changchun.jpg");
        cityImages.put("西安", "metro/xian.jpg");
        cityImages.put("昆明", "metro/kunming.jpg");
        cityImages.put("佛山", "metro/foshan.jpg");
        cityImages.put("郑州", "metro/zhengzhou.jpg");
        cityImages.put("哈尔滨", "metro/haerbin.jpg");
    }

    // Recursively attaches the city click listener to every button in the group
    private void bindButtonListeners(ViewGroup viewGroup) {
        if (viewGroup == null)
            return;

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            if (v != null && (v instanceof Button)) {
                v.setOnClickListener(new CityButtonClickListener(this));
            }

            // Descends into nested groups, so buttons at any depth under the city layout get a
            // listener.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                if (vg.getChildCount() > 0) {
                    bindButtonListeners(vg);
                }
            }
        }
    }

    /**
     * Empty button text switches nothing and leaves the picker open, although the search button is
     * still hidden below.
     */
    void onCityClicked(Button btn) {
        String city = btn.getText().toString();
        if (city != null && city.length() > 0) {
            switchCity(city);
            mapImage.setVisibility(View.VISIBLE);
            this.animateCityLayout(false);
        }

        searchLayout.setVisibility(city.equalsIgnoreCase("北京") ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Flips the picker and shows the map only while the picker is hidden. A visible picker fades
     * out and the map returns; a hidden picker fades in over a hidden map.
     */
    final void toggleCityLayout() {
        boolean visible = cityLayout.getVisibility() == View.VISIBLE;
        this.animateCityLayout(!visible);
        this.mapImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Opening always hides search; closing restores search only when currentCity is Beijing.
     */
    private void animateCityLayout(boolean open) {
        if (open) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade);
            cityLayout.startAnimation(animation);
            cityLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.INVISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            cityLayout.startAnimation(animation);
            cityLayout.setVisibility(View.INVISIBLE);
            searchLayout.setVisibility(currentCity.equalsIgnoreCase("北京") ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The Handler is bound to the calling thread's looper. onCreate and click callbacks run on the
     * main thread, so the asset is decoded there on a later pass of the loop. A city missing from
     * cityImages gives a null path, and MapLoadTask then does nothing.
     */
    private void switchCity(String city) {
        currentCity = city;
        final String imagePath = cityImages.get(city);
        Handler handler = new Handler();
        handler.postDelayed(new MapLoadTask(this, imagePath, city), 0);
    }

}
