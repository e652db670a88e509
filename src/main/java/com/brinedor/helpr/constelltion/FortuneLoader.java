/*
 * Fetches one sign's fortune for one period with an async HTTP GET and reports through a single
 * FortuneLoadCallback. getData builds the request from the sign's name, the period and an API key.
 * The response handler checks error_code and passes the JSON to parse, which writes it into a
 * per-sign ConstellationInfo cached in this loader. Repeated loads for one sign therefore fill the
 * same object, period by period.
 */
package com.brinedor.helpr.constelltion;

import com.helpr.application.HelprRequestCore;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Loads a sign's fortune for one period (today, tomorrow, week, month, year) from the juhe
 * constellation API and hands it to the callback. Each sign keeps one ConstellationInfo, so
 * today's and tomorrow's fields live side by side.
 */
public class FortuneLoader {

    /**
     * Three %s slots, filled in order with the URL-encoded sign name, the period and the API key.
     */
    private static final String URL = "http://web.juhe.cn:8080/constellation/getAll?consName=%s&type=%s&key=%s";

    private final AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Maps sign index to info; it is kept per loader instance and is separate from
     * ConstellationManager's store.
     */
    private final HashMap<Integer, ConstellationInfo> infos = new HashMap<Integer, ConstellationInfo>();
    private FortuneLoadCallback callback;

    public void setCallback(FortuneLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * Requests the period dayKey for the sign at signIndex. A failure, an error answer or a
     * missing key reach the callback as onFailed.
     */
    public void getData(final String dayKey, final int signIndex) {
        String key = HelprRequestCore.getApiKey("CONSTELLATION_API_KEY");
        // Without a key the callback gets onFailed at once, before any request is made.
        if (key == null) {
            if (callback != null) {
                callback.onFailed(dayKey);
            }
            return;
        }
        String url;
        try {
            // signIndex must be 0-11 to index ConstellationData.names. UTF-8 is always supported,
            // so the checked exception is rethrown unchecked.
            url = String.format(URL, URLEncoder.encode(ConstellationData.names[signIndex], "UTF-8"), dayKey, key);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        client.get(url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // With no callback set, the answer is dropped unparsed.
                if (callback == null) {
                    return;
                }
                // Only error_code 0 counts as success; a missing code reads as -1 and fails.
                if (response == null || response.optInt("error_code", -1) != 0) {
                    callback.onFailed(dayKey);
                } else {
                    callback.onLoaded(dayKey, parse(response, dayKey, signIndex));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (callback != null) {
                    callback.onFailed(dayKey);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                // An array error body is handled like an object one, by passing null.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (callback != null) {
                    callback.onFailed(dayKey);
                }
            }
        });
    }

    /** Puts the answer's fields for dayKey into the sign's info; "80%" gives the index 80. */
    ConstellationInfo parse(JSONObject json, String dayKey, int signIndex) {
        // Reuses the sign's existing info, so loading tomorrow keeps today's fields.
        ConstellationInfo info = infos.get(signIndex);
        if (info == null) {
            info = new ConstellationInfo();
            infos.put(signIndex, info);
        }
        // Periods other than today, tomorrow and week, such as month or year, set only summary.
        if ("today".equals(dayKey)) {
            info.compositeIndex = json.optString("all");
            info.matchIndex = json.optString("QFriend");
            info.lukyNum = json.optString("number");
            info.lukyColor = json.optString("color");
            info.healthIndex = percent(json.optString("health"));
            info.loveIndex = percent(json.optString("love"));
            info.moneyIndex = percent(json.optString("money"));
            info.workIndex = percent(json.optString("work"));
        } else if ("tomorrow".equals(dayKey)) {
            info.tomorrowCompositeIndex = json.optString("all");
            info.tomorrowMatchIndex = json.optString("QFriend");
            info.tomorrowLukyNum = json.optString("number");
            info.tomorrowLukyColor = json.optString("color");
            info.tomorrowHealthIndex = percent(json.optString("health"));
            info.tomorrowLoveIndex = percent(json.optString("love"));
            info.tomorrowMoneyIndex = percent(json.optString("money"));
            info.tomorrowWorkIndex = percent(json.optString("work"));
        } else if ("week".equals(dayKey)) {
            info.weekHealth = json.optString("health");
            info.weekLove = json.optString("love");
            info.weekMoney = json.optString("money");
            info.weekWork = json.optString("work");
        }
        // Every period overwrites summary, so it holds the text of the last period parsed.
        info.summary = json.optString("summary");
        return info;
    }

    private static int percent(String value) {
        try {
            // Takes the text before the first % and trims it, so "80%" gives 80 and " 75 %" gives
            // 75. A missing field comes in from optString as "" and, since it fails to parse,
            // gives 0.
            return Integer.parseInt(value.split("%")[0].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
