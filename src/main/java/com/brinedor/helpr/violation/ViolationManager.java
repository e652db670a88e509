/*
 * Loads the data behind violation queries and keeps the recent-search list. loadCityList and
 * loadCarTypes send asynchronous GET requests whose handlers call parseCityList and
 * parseCarTypeList, which fill ViolationCache and then notify the SelectionListener.
 * addHistoryEntry sends a query URL, answered through parseViolations and the ResultListener, and
 * stores the URL in SharedPreferences if it is new. Each listener is a single slot that its setter
 * replaces, read at the moment a parse method runs.
 */
package com.brinedor.helpr.violation;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.brinedor.json.JsonUtils;
import com.helpr.application.HelprRequestCore;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViolationManager {

    /**
     * Car number written into new history entries; callers set it before addHistoryEntry, and it
     * stays null until setPlateNumber is called.
     */
    private String plateNumber = null;
    /**
     * Package-private so ViolationListHandler can show its toast; also opens the preferences file.
     */
    Context context = null;
    private ViolationHistoryAdapter historyAdapter;
    private ArrayList<HashMap<String, String>> history = null;

    /**
     * Told once per parsed city or car-type list.
     */
    public interface SelectionListener {
        public void onCarSelected(CarInfo car);
        public void onCitySelected(ViolationRecord2 record);
    }

    private SelectionListener selectionListener = null;
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Receives each parsed violation list with its fine and point totals.
     */
    public interface ResultListener {
        public void onResultsLoaded(ArrayList<ViolationRecord> results, int totalMoney, int totalPoints);
    }

    private ResultListener resultListener = null;
    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public ViolationManager(Context context) {
        this.context = context;
        historyAdapter = new ViolationHistoryAdapter(this.context);
    }

    /**
     * Rereads preferences on every call, so the result reflects the latest saveHistory.
     */
    public ArrayList<HashMap<String, String>> getHistory() {
        history = loadHistory();
        return history;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    /**
     * Expects "result" to be an object keyed by province code, each value holding "province" and a
     * "citys" array. Every city becomes a ViolationRecord2, and each province's list goes into
     * ViolationCache.cache and its name into ViolationCache.keys.
     */
    void parseCityList(JSONObject response) {
        ViolationRecord2 ct = null;
        JSONObject result = JsonUtils.getJSONObject(response, "result");
        if (result != null && result.length() > 0) {
            Iterator<String> keys = result.keys();
            while (keys.hasNext()) {
                // The key is copied into every city of this province as provinceCode.
                String plateKey = String.valueOf(keys.next());
                JSONObject city = JsonUtils.getJSONObject(result, plateKey);
                if (city != null && city.length() > 0) {
                    String province = JsonUtils.getString(city, "province");
                    JSONArray citys = JsonUtils.getJSONArray(city, "citys");
                    ArrayList<ViolationRecord2> cityList = new ArrayList<ViolationRecord2>();
                    for (int j = 0; j < citys.length(); ++j) {
                        city = JsonUtils.getObjectAt(citys, j);
                        ct = new ViolationRecord2();
                        ct.provinceCode = plateKey;
                        ct.province = province;
                        ct.cityName = JsonUtils.getString(city, "city_name");
                        ct.cityCode = JsonUtils.getString(city, "city_code");
                        ct.abbr = JsonUtils.getString(city, "abbr");
                        // Any nonzero flag means required: 1 or 2 give true, 0 gives false.
                        ct.engineRequired = JsonUtils.getInt(city, "engine") != 0;
                        ct.classRequired = JsonUtils.getInt(city, "class") != 0;
                        ct.registRequired = JsonUtils.getInt(city, "regist") != 0;
                        // A length of 0 makes ConditionListener accept any non-empty value; a
                        // positive length such as 6 demands exactly six characters.
                        ct.engineLength = JsonUtils.getInt(city, "engineno");
                        ct.classLength = JsonUtils.getInt(city, "classno");
                        ct.registLength = JsonUtils.getInt(city, "registno");
                        cityList.add(ct);
                    }
                    // A province seen again replaces its cached list, but keys gets the name a
                    // second time.
                    ViolationCache.cache.put(province, cityList);
                    // keys keeps insertion order, which CityWheelListener uses to map a wheel
                    // position to a province.
                    ViolationCache.keys.add(province);
                }
            }

            // The listener gets the last city built, from whichever province the iterator gave
            // last, or null if none had cities.
            if (selectionListener != null) {
                selectionListener.onCitySelected(ct);
            }
        }
    }

    public void loadCityList() {
        // The configured API key; when it is absent no request is sent.
        String url = HelprRequestCore.getConfigValue("VIOLATION_API_KEY");
        if (url != null) {
            url = String.format("http://v.juhe.cn/wz/citys?key=%s", url);
            AsyncHttpClient requestor = new AsyncHttpClient();
            // The response arrives asynchronously in CityListHandler, which calls parseCityList.
            requestor.get(null, url, new CityListHandler(this));
        }
    }

    /**
     * Appends every non-empty entry of "result" to ViolationCache.carTypes, with "car" as the
     * display name and "id" as the type id. The listener gets the last car added, or null if no
     * entry had content.
     */
    void parseCarTypeList(JSONObject response) {
        CarInfo car = null;
        JSONArray result = JsonUtils.getJSONArray(response, "result");
        if (result != null && result.length() > 0) {
            for (int i = 0; i < result.length(); ++i) {
                JSONObject carTypeObj = JsonUtils.getObjectAt(result, i);
                if (carTypeObj != null && carTypeObj.length() > 0) {
                    car = new CarInfo();
                    car.setCarNumber(JsonUtils.getString(carTypeObj, "car"));
                    car.setCarTypeId(JsonUtils.getInt(carTypeObj, "id"));
                    // Nothing here clears carTypes, so each successful load appends its types
                    // after any already present.
                    ViolationCache.carTypes.add(car);
                }
            }

            if (selectionListener != null) {
                selectionListener.onCarSelected(car);
            }
        }
    }

    public void loadCarTypes() {
        String url = HelprRequestCore.getConfigValue("VIOLATION_API_KEY");
        if (url != null) {
            url = String.format("http://v.juhe.cn/wz/hpzl?key=%s", url);
            AsyncHttpClient requestor = new AsyncHttpClient();
            // CarTypeHandler receives the response and calls parseCarTypeList.
            requestor.get(null, url, new CarTypeHandler(this));
        }
    }

    /**
     * Reads "result" then "lists"; each non-null entry becomes a ViolationRecord with its raw
     * strings, and "money" and "fen" are summed as integers. If result or lists is missing or
     * empty, a toast saying no violations were found is shown and the listener is not called.
     */
    final void parseViolations(JSONObject response) {
        int totalPoints = 0;
        int totalMoney = 0;

        ArrayList<ViolationRecord> records = new ArrayList<ViolationRecord>();
        JSONObject result = JsonUtils.getJSONObject(response, "result");
        if (result != null && result.length() > 0) {
            JSONArray lists = JsonUtils.getJSONArray(result, "lists");
            if (lists != null && lists.length() > 0) {
                for (int i = 0; i < lists.length(); ++i) {
                    JSONObject vioObj = JsonUtils.getObjectAt(lists, i);
                    if (vioObj != null) {
                        ViolationRecord vr = new ViolationRecord();
                        vr.action = JsonUtils.getString(vioObj, "act");
                        vr.area = JsonUtils.getString(vioObj, "area");
                        vr.code = JsonUtils.getString(vioObj, "code");
                        vr.time = JsonUtils.getString(vioObj, "date");
                        vr.fen = JsonUtils.getString(vioObj, "fen");
                        vr.handle = JsonUtils.getString(vioObj, "handled");
                        vr.money = JsonUtils.getString(vioObj, "money");

                        //计算所要支付的罚款、以及扣分总数
                        int money = 0;
                        int points = 0;
                        // A missing, empty or non-numeric value such as "12.5" counts as 0; for
                        // money "200" and "50" with fen "3" and "", the totals are 250 and 3.
                        if (vr.money != null && vr.money.length() > 0) {
                            try {
                                money = Integer.valueOf(vr.money);
                            } catch (Exception ex) {
                                money = 0;
                            }
                        }
                        if (vr.fen != null && vr.fen.length() > 0) {
                            try {
                                points = Integer.valueOf(vr.fen);
                            } catch (Exception ex) {
                                points = 0;
                            }
                        }
                        totalMoney += money;
                        totalPoints += points;

                        records.add(vr);
                    }
                }
                // Reached whenever lists is non-empty, even if every entry was null, in which case
                // the list is empty and both totals are 0.
                if (resultListener != null) {
                    resultListener.onResultsLoaded(records, totalMoney, totalPoints);
                }
                return;
            }
        }
        Toast.makeText(context, "未查询到违章信息！", Toast.LENGTH_SHORT).show();
    }

    /**
     * key is the full query URL. The GET is asynchronous and answered later through
     * ViolationListHandler and parseViolations; the history update below does not wait for it.
     */
    public void addHistoryEntry(String key) {
        AsyncHttpClient requestor = new AsyncHttpClient();
        requestor.get(null, key, new ViolationListHandler(this));

        history = null;
        history = loadHistory();
        boolean isNew = true;
        // Entries are matched by URL alone, so the same URL under another car number counts as a
        // duplicate.
        for (int i = 0; i < history.size(); i++) {
            HashMap<String, String> map = history.get(i);
            // loadHistory stores "" for a missing URL, so get does not return null for loaded
            // entries.
            if (map.get(ViolationHistoryAdapter.KEY_URL).equals(key)) {
                isNew = false;
                break;
            }
        }

        // A new entry goes to the end of the list, is saved, and is pushed to the adapter; a known
        // URL changes nothing.
        if (isNew) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Whatever plate was last set, or null if none.
            map.put(ViolationHistoryAdapter.KEY_CAR_NUMBER, plateNumber);
            map.put(ViolationHistoryAdapter.KEY_URL, key);
            history.add(map);
            saveHistory(history);
            historyAdapter.setData(history);
        }
    }

    /**
     * Writes the count under "list_count" and entry i under "carnum"+i and "url"+i. loadHistory
     * reads only indexes below list_count, so the count alone decides how many entries come back.
     */
    public void saveHistory(ArrayList<HashMap<String, String>> history) {
        SharedPreferences preferences = context.getSharedPreferences(
                "violation_recent_search", context.MODE_PRIVATE);
        preferences.edit().clear();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("list_count", history.size());
        for (int i = 0; i < history.size(); i++) {
            HashMap<String, String> map = history.get(i);
            editor.putString("carnum" + String.valueOf(i), map.get(ViolationHistoryAdapter.KEY_CAR_NUMBER));
            editor.putString("url" + String.valueOf(i), map.get(ViolationHistoryAdapter.KEY_URL));
        }
        editor.commit();
    }

    /**
     * Builds a fresh list of list_count entries, filling any missing car number or URL with ""; a
     * count of 0 or no saved data gives an empty list.
     */
    public ArrayList<HashMap<String, String>> loadHistory() {
        ArrayList<HashMap<String, String>> history = new ArrayList<HashMap<String, String>>();
        SharedPreferences preferences = context.getSharedPreferences(
                "violation_recent_search", context.MODE_PRIVATE);
        int listCount = preferences.getInt("list_count", 0);
        if (listCount != 0) {
            for (int i = 0; i < listCount; i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(ViolationHistoryAdapter.KEY_CAR_NUMBER, preferences.getString("carnum" + String.valueOf(i), ""));
                map.put(ViolationHistoryAdapter.KEY_URL, preferences.getString("url" + String.valueOf(i), ""));
                history.add(map);
            }
        }
        return history;
    }
}
