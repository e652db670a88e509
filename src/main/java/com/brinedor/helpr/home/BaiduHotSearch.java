/*
 * Keeps one shared instance that fetches a hot-keyword list, caches it for an hour and pushes each
 * list to registered listeners. refresh either replays the cache to every listener or starts an
 * asynchronous GET whose callback feeds parseKeywords. parseKeywords rebuilds the cache, stamps
 * the fetch time and notifies every listener. Listeners must be added before a refresh to hear its
 * result, and release drops them together with the cache.
 */
package com.brinedor.helpr.home;

import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduHotSearch {
    private static BaiduHotSearch instance = null;
    /**
     * 3,600,000 ms is 60 minutes, so a list fetched at time t is replayed for refreshes made
     * before t + 60 min.
     */
    private long cacheDurationMs = 3600000;
    private ArrayList<HotKeyword> cachedKeywords = null;
    public ArrayList<HotKeyword> hotKeywords = new ArrayList<>();
    private ArrayList<OnHotListLoadedListener> listeners = new ArrayList<>();
    private long lastFetchMs = 0;

    public class HotKeyword {
        public String keyword;
        public String url;

        public HotKeyword() {
        }
    }

    public static BaiduHotSearch getInstance() {
        if (instance == null) {
            synchronized (BaiduHotSearch.class) {
                if (instance == null) {
                    instance = new BaiduHotSearch();
                }
            }
        }
        return instance;
    }

    /**
     * Clearing the listeners stops later loads from calling back; the next getInstance builds a
     * fresh object.
     */
    public static void release() {
        if (instance != null) {
            instance.listeners.clear();
            instance.cachedKeywords = null;
            instance = null;
        }
    }

    /** Every listener added gets each loaded list: the search overlay and the home search box. */
    public void addListener(OnHotListLoadedListener listener) {
        this.listeners.add(listener);
    }

    public void refresh() {
        // All four checks must pass to replay the cache; a cache left empty because every item
        // failed to parse forces a new request even inside the hour.
        if (this.lastFetchMs > 0 && System.currentTimeMillis() - this.lastFetchMs < this.cacheDurationMs && this.cachedKeywords != null && this.cachedKeywords.size() > 0) {
            for (OnHotListLoadedListener listener : this.listeners) {
                listener.onLoaded(this.cachedKeywords);
            }
        } else {
            // The result arrives later through BaiduHotCallback, so this call returns before any
            // listener hears anything.
            new AsyncHttpClient().get(null, "http://top.baidu.com/detail/buzz?boardid=1", new BaiduHotCallback(this));
        }
    }

    void parseKeywords(JSONArray arr) {
        // A new list is built each time, so a list handed to listeners earlier is not changed by
        // this parse.
        this.cachedKeywords = new ArrayList<>();
        if (arr != null) {
            this.lastFetchMs = System.currentTimeMillis();
            for (int i = 0; i < arr.length(); i++) {
                try {
                    JSONObject item = arr.getJSONObject(i);
                    HotKeyword kw = new HotKeyword();
                    kw.keyword = item.getString("keyword");
                    kw.url = String.format("http://www.baidu.com/s?word=%s&ms=1", kw.keyword);
                    this.cachedKeywords.add(kw);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Listeners are told even when the list came out empty.
        for (OnHotListLoadedListener listener : this.listeners) {
            listener.onLoaded(this.cachedKeywords);
        }
    }

    public interface OnHotListLoadedListener {
        void onLoaded(ArrayList<HotKeyword> items);
    }
}
