/*
 * Builds and sends dictionary lookups through one shared instance. Each query picks one of the
 * configured key/keyfrom pairs at random, formats a JSON openapi.do URL and hands it to an
 * asynchronous HTTP client with a DictResponseHandler. That handler reads resultListener only when
 * the reply arrives, so whatever listener is set at that moment receives it, even for requests
 * already in flight. destroy cancels pending requests and drops the instance.
 */
package com.brinedor.helpr.dictionary;

import android.net.Uri;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class DictDataManager
{
    private final static String TAG = "DictDataManager";
    
    private final static String BASE_URL = "http://fanyi.youdao.com";
    private final static String KEYFROM_1 = "YOUR_KEYFROM_1";
    private final static String KEY_1 ="YOUR_API_KEY_1";
    private final static String KEYFROM_2 = "YOUR_KEYFROM_2";
    private final static String KEY_2 ="YOUR_API_KEY_2";
    private final static String KEYFROM_3 = "YOUR_KEYFROM_3";
    private final static String KEY_3 ="YOUR_API_KEY_3";
    private final static String KEYFROM_4 = "YOUR_KEYFROM_4";
    private final static String KEY_4 ="YOUR_API_KEY_4";
    private final static String KEYFROM_5 = "YOUR_KEYFROM_5";
    private final static String KEY_5 ="YOUR_API_KEY_5";
    /**
     * Created lazily by getInstance and set back to null by destroy; a later getInstance then
     * builds a fresh manager with no listener.
     */
    private static DictDataManager instance = null;
    private com.loopj.android.http.AsyncHttpClient httpClient;
    /**
     * Keys of this map are the API keys and values their keyfrom, so two equal KEY constants would
     * leave a single entry holding the later keyfrom.
     */
    private HashMap<String, String> keyfromMap = new HashMap<String, String>(5);//key and keyfrom map
    /**
     * Package-visible so DictResponseHandler can read it when each reply arrives; while it is
     * null, replies are dropped.
     */
    ResultListener resultListener;//结果监听器
    
    /**
     * The outer check avoids locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating a manager.
     */
    public static DictDataManager getInstance() {
        if (instance == null) {
            synchronized (DictDataManager.class) {
                if (instance == null) {
                    instance = new DictDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Requests are cancelled first because once the field is null nothing can reach this
     * instance's client to cancel them.
     */
    public static void destroy() {
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }
    
    /**
     * 构造方法
     */
    public DictDataManager() {
        this.keyfromMap.put(KEY_1, KEYFROM_1);
        this.keyfromMap.put(KEY_2, KEYFROM_2);
        this.keyfromMap.put(KEY_3, KEYFROM_3);
        this.keyfromMap.put(KEY_4, KEYFROM_4);
        this.keyfromMap.put(KEY_5, KEYFROM_5);
    }
    
    /**
     * 设置结果监听器
     */
    public void setResultListener(ResultListener listener)
    {
        this.resultListener = listener;
    }
    
    /**
     * 随机选取key和keyfrom
     */
    private String pickRandomKey()
    {
         String key = null;
        
         int keyCount = this.keyfromMap.size();
         // Math.random() is in [0,1), so the floor of it times the size lies in 0..size-1: with 5
         // entries and 0.73, 3.65 floors to 3 and the fourth key in the map's iteration order is
         // chosen. An empty map gives index 0, the loop never runs and null is returned.
         double random = Math.random() * keyCount;
         int index = (int) Math.floor(random);
         Set<String> keys = this.keyfromMap.keySet();
         int keyLoopIndex = 0;
         for(String candidate:keys)
         {
             if(keyLoopIndex == index)
             {
                 key = candidate;
                 break;
             }
             else
             {
                 ++keyLoopIndex;
             }
         }
         return key;
    }

    
    /**
     * 发起中英词典查询请求（网络请求）
     * @param query 单词 
     */
    public void queryWord(String query)
    {
        // Both guards return without any callback, so when no key is available or the query is
        // empty the listener is not called for this search.
        String key = pickRandomKey();
        if(key == null)
            return;
        if(query == null || query.length()==0)
            return;

        // Uri.encode percent-encodes the query so spaces, ampersands and Chinese characters stay
        // inside the q parameter; the keyfrom is looked up from the same map entry as the chosen
        // key.
        String url = String.format(
                "%s/openapi.do?keyfrom=%s&key=%s&type=data&doctype=json&version=1.1&q=%s",
                BASE_URL,this.keyfromMap.get(key),key,Uri.encode(query));
        
        // Create the HTTP client if necessary
        if (httpClient == null)
        {
            // The client is made on first use and then reused, which is what lets cancel stop
            // every request issued through this manager.
            httpClient = new com.loopj.android.http.AsyncHttpClient();
        }
        FlurryAgent.logEvent("requestDict_chineseEnglish");
        
        try
        {
            // Request
            httpClient.get(url, null,new DictResponseHandler(this));
        }
        catch (Exception e)
        {
           
        }
    }

    public void cancel()
    {
        if (null != httpClient)
        {
            // Passing true lets the client interrupt requests that are already running, not only
            // those still queued.
            httpClient.cancelAllRequests(true);
        }
    }
    
    public static interface ResultListener
    {
        /**
         * Receives the parsed reply, or null when the request failed or did not come back as a
         * usable JSON object.
         */
        void onResult(JSONObject result);
    }
}
