/*
 * Sends dictionary lookups as HTTP GET requests to a translation web API and delivers the replies
 * through a ResultCallback. Each request picks one of the key pairs at random from keyFromMap and
 * puts that pair, together with the URL-encoded text, into the query string. It then passes this
 * manager to a DictResponseHandler. The asynchronous HTTP client is created on the first request
 * and reused after that; release cancels its pending requests and drops the shared instance.
 */
package com.brinedor.helpr.dictionary;

import com.flurry.android.FlurryAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class DictionaryDataManager {
    private static final String TAG = "DictDataManager";
    private static final String BASE_URL = "http://fanyi.youdao.com";
    private static final String appKey1 = "YOUR_YOUDAO_KEY_1";
    private static final String keyFrom1 = "YOUR_YOUDAO_KEYFROM_1";
    private static final String appKey2 = "YOUR_YOUDAO_KEY_2";
    private static final String keyFrom2 = "YOUR_YOUDAO_KEYFROM_2";
    private static final String appKey3 = "YOUR_YOUDAO_KEY_3";
    private static final String keyFrom3 = "YOUR_YOUDAO_KEYFROM_3";
    private static final String appKey4 = "YOUR_YOUDAO_KEY_4";
    private static final String keyFrom4 = "YOUR_YOUDAO_KEYFROM_4";
    private static final String appKey5 = "YOUR_YOUDAO_KEY_5";
    private static final String keyFrom5 = "YOUR_YOUDAO_KEYFROM_5";
    private static DictionaryDataManager instance = null;
    /**
     * Receives lookup results; it is set through setCallback, and this class only stores it.
     */
    ResultCallback callback;
    /**
     * Maps each API key to its keyfrom value; pickKeyFrom chooses among these keys.
     */
    private HashMap<String, String> keyFromMap;
    /**
     * Created lazily by requestTranslation, so cancelRequests does nothing before the first
     * request.
     */
    private com.loopj.android.http.AsyncHttpClient httpClient;

    public DictionaryDataManager() {
        this.keyFromMap = new HashMap<>(5);
        this.keyFromMap.put("YOUR_YOUDAO_KEY_1", "YOUR_YOUDAO_KEYFROM_1");
        this.keyFromMap.put("YOUR_YOUDAO_KEY_2", "YOUR_YOUDAO_KEYFROM_2");
        this.keyFromMap.put("YOUR_YOUDAO_KEY_3", "YOUR_YOUDAO_KEYFROM_3");
        this.keyFromMap.put("YOUR_YOUDAO_KEY_4", "YOUR_YOUDAO_KEYFROM_4");
        this.keyFromMap.put("YOUR_YOUDAO_KEY_5", "YOUR_YOUDAO_KEYFROM_5");
    }

    public static DictionaryDataManager getInstance() {
        if (instance == null) {
            synchronized (DictionaryDataManager.class) {
                if (instance == null) {
                    instance = new DictionaryDataManager();
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * A later getInstance builds a new manager with no callback set.
     */
    public static void release() {
        if (instance != null) {
            instance.cancelRequests();
            instance = null;
        }
    }

    public void setCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    // Picks one of the registered API keys at random.
    private String pickKeyFrom() {
        int keyCount = this.keyFromMap.size();
        double random = Math.random();
        // Gives an index from 0 to keyCount-1. With five keys, a random value of 0.61 gives
        // floor(3.05) = 3, the fourth key in iteration order. The map's unspecified order does not
        // bias the choice, and null is returned only for an empty map.
        int index = (int)Math.floor(keyCount * random);
        Iterator<String> iterator = this.keyFromMap.keySet().iterator();
        int position = 0;
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (position == index) {
                return key;
            }
            ++position;
        }
        return null;
    }

    /**
     * Returns without sending a request when no key is available or the text is null or empty.
     */
    public void requestTranslation(String text) {
        String appKey = this.pickKeyFrom();
        if (appKey == null) {
            return;
        }
        if (text == null || text.length() == 0) {
            return;
        }
        String query;
        try {
            // UTF-8 encoding keeps spaces and non-ASCII text valid in the query string; the raw
            // text is used only if that charset is rejected.
            query = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            query = text;
        }
        String url = String.format("%s/openapi.do?keyfrom=%s&key=%s&type=data&doctype=json&version=1.1&q=%s", "http://fanyi.youdao.com", this.keyFromMap.get(appKey), appKey, query);
        if (this.httpClient == null) {
            this.httpClient = new com.loopj.android.http.AsyncHttpClient();
        }
        // Logs one analytics event for each request that is sent.
        FlurryAgent.logEvent("requestDict_chineseEnglish");
        // Asynchronous: this method returns before any reply arrives.
        this.httpClient.get(url, null, new DictResponseHandler(this));
    }

    public void cancelRequests() {
        if (this.httpClient != null) {
            this.httpClient.cancelAllRequests(true);
        }
    }

    public interface ResultCallback {
        void onResult(JSONObject result);
    }

}
