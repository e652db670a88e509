/*
 * Screen for looking up traffic violations. Form changes are reported through listeners and stored
 * in the validity flags and the chosen city and car type. From these, updateSureSelect decides
 * whether the top bar's search action is enabled, and buildQueryUrl puts together the request. The
 * results view is added over the whole content area and taken off by closeDetailView or the back
 * key, which also reloads the recent searches.
 */
package com.brinedor.helpr.violation;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.commonview.BottomAlertDialog;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.helpr.application.HelprRequestCore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Traffic violation lookup: the form (ViolationConditionView) with the search in the top bar, and
 * the recent searches below it. A search or a tap on a recent one opens ViolationDetailView over
 * the screen.
 */
public class ViolationMainActivity extends FullscreenActivity {

    TopActiveBarView topBar;
    ViolationConditionView conditionView;
    ViolationDetailView detailView;
    ViolationManager violationManager;
    ArrayList<HashMap<String, String>> historyList;
    private ViolationHistoryAdapter historyAdapter;

    /**
     * The latest number texts the form has reported. Each has a validity flag below that the
     * form's listener keeps up to date.
     */
    String plateNumber;
    String registNumber;
    String engineNumber;
    String classNumber;
    boolean plateValid;
    boolean registValid;
    boolean engineValid;
    boolean classValid;
    ViolationRecord2 selectedCity;
    CarInfo selectedCarType;
    BottomAlertDialog carTypeDialog;
    ViolationCitySelectDialog citySelectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_main);

        ImageView imgBg = (ImageView) findViewById(R.id.img_bg);
        // The background shows the blurred bitmap from the wallpaper repository.
        imgBg.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());

        topBar = (TopActiveBarView) findViewById(R.id.action_bar);
        topBar.setTiltleText(R.string.search_violation);
        topBar.setSureText(R.string.violation_search);
        topBar.setListener(new SearchBarListener(this));

        conditionView = (ViolationConditionView) findViewById(R.id.violation_condition);
        conditionView.setListener(new ConditionListener(this));

        violationManager = new ViolationManager(this);
        violationManager.setSelectionListener(new ManagerListener(this));
        // The city list and car types are kept for the whole process: they are asked for once.
        if (ViolationCache.keys.isEmpty()) {
            violationManager.loadCityList();
        } else {
            // With the cache already filled, the cached cities and car types go straight to the
            // form, and the first city and first car type are chosen if none is set yet.
            conditionView.refreshCities();
            conditionView.selectDefaultCity();
        }
        if (ViolationCache.carTypes.isEmpty()) {
            violationManager.loadCarTypes();
        } else {
            conditionView.refreshCarTypes();
            conditionView.selectDefaultCarType();
        }

        ListView historyView = (ListView) findViewById(R.id.violation_history);
        // The recent searches are loaded once here and again each time the results view closes.
        historyList = violationManager.getHistory();
        historyAdapter = new ViolationHistoryAdapter(this);
        historyAdapter.setData(historyList);
        historyView.setAdapter(historyAdapter);
        historyView.setOnItemClickListener(new CityItemClickListener(this));
    }

    /** The search is offered once the plate, the city, the car type and the numbers it needs are valid. */
    void updateSureSelect() {
        // A number counts only when the chosen city requires it. For example, if the city requires
        // only the engine number, then a valid plate, a chosen city and car type and engineValid
        // are enough, whatever classValid and registValid hold.
        boolean valid = plateValid && selectedCity != null && selectedCarType != null
                && (!selectedCity.engineRequired || engineValid)
                && (!selectedCity.classRequired || classValid)
                && (!selectedCity.registRequired || registValid);
        topBar.setSureSelect(valid);
    }

    /** The query for the form as it stands: city code, plate, car type and the numbers the city needs. */
    String buildQueryUrl() {
        // The parameters go in this order: city code, plate, car type code, the numbers the city
        // requires, then the key.
        StringBuilder url = new StringBuilder("http://v.juhe.cn/wz/query?dtype=json");
        url.append("&city=").append(selectedCity.cityCode);
        // The plate is URL-encoded as UTF-8, so characters that are not ASCII can travel in the
        // query string.
        url.append("&hphm=").append(encode(plateNumber));
        // The car type ID is zero-padded to two digits, so ID 2 is sent as "02".
        url.append("&hpzl=").append(String.format("%02d", selectedCarType.getCarTypeId()));
        if (selectedCity.engineRequired) {
            url.append("&engineno=").append(encode(engineNumber));
        }
        if (selectedCity.classRequired) {
            url.append("&classno=").append(encode(classNumber));
        }
        if (selectedCity.registRequired) {
            url.append("&registno=").append(encode(registNumber));
        }
        // The key is read from configuration each time a URL is built.
        url.append("&key=").append(HelprRequestCore.getConfigValue("VIOLATION_API_KEY"));
        return url.toString();
    }

    private static String encode(String value) {
        try {
            // Java guarantees UTF-8 support, so the fallback that returns the raw value does not
            // run in practice.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    void showDetailView() {
        // The keyboard is hidden first, so it does not cover the results view.
        DensityUtils.hideKeyboard(this);
        detailView = new ViolationDetailView(this);
        detailView.setListener(new DetailBackListener(this));
        // The results view is titled with the plate number that was searched.
        detailView.setTitle(plateNumber);
        ((ViewGroup) findViewById(android.R.id.content)).addView(detailView);
    }

    /** Back from the results; the recent searches now include this one. */
    void closeDetailView() {
        // The null check lets this be called when no results view is showing, and it still
        // refreshes the history.
        if (detailView != null) {
            ((ViewGroup) findViewById(android.R.id.content)).removeView(detailView);
            detailView = null;
        }
        // The history is read again, so a search made while the results were open appears in the
        // list.
        historyList = violationManager.getHistory();
        historyAdapter.setData(historyList);
    }

    @Override
    public void onBackPressed() {
        if (detailView != null) {
            // Back first closes the results view, and only leaves the screen when none is open.
            closeDetailView();
        } else {
            super.onBackPressed();
        }
    }
}
