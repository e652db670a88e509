/*
 * Process-wide singleton that fetches the day's news list as JSON from BASE_URL and caches it for
 * two hours. loadNews either answers from the cache or starts an async request. The request's
 * NewsResponseHandler writes newsList and lastFetchTime back into these package fields. Either way
 * the single registered listener is told through onNewsLoaded, and callers then read getNewsList.
 * getImageUrl builds icon urls under the same dated folder as the last request.
 */
package com.brinedor.helpr.news;

import java.util.Date;

import com.brinedor.helpr.Utils.DateUtils;
import com.brinedor.json.JsonUtils;
import com.loopj.android.http.AsyncHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsManager {

    private static final String BASE_URL = "http://download.example";

    private static NewsManager instance = null;

    /**
     * 2 * 3600 * 1000 = 7,200,000 ms.
     */
    private long cacheDuration = 2 * 3600 * 1000; //2 hours in ms
    public interface NewsLoadListener {
        public void onNewsLoaded();
    }

    /**
     * Zero means no successful fetch yet; it is set only after a response parses.
     */
    long lastFetchTime = 0;
    private String newsDate = null;

    NewsLoadListener listener = null;
    JSONArray newsList = null;

    private NewsManager() {
        newsList = new JSONArray();
    }

    public static NewsManager getInstance() {
        if (instance == null) {
            synchronized (NewsManager.class) {
                if (instance == null) {
                    instance = new NewsManager();
                }
            }
        }

        return instance;
    }

    /**
     * Drops the listener and the list; the next getInstance builds a fresh manager.
     */
    public static void reset(){
        if(instance != null){
            instance.listener = null;
            instance.newsList = null;

            instance = null;
        }
    }

    public void setListener(NewsLoadListener l){
        listener = l;
    }

    public JSONArray getNewsList(){
        return newsList;
    }

    public String getImageUrl(JSONObject newsItem){
        if(newsItem != null){
            String image = JsonUtils.getString(newsItem, "icon");
            if(image != null && image.length() > 0){
                // Uses the date of the last request so icons match the list they came with; for
                // icon a.png the result is BASE_URL/reader/<yyyyMMdd>/a.png.
                String day = newsDate != null ? newsDate : DateUtils.formatDate(new Date(), "yyyyMMdd");
                return String.format("%s/reader/%s/%s", BASE_URL, day, image);
            }
        }

        return "";
    }

    private static final String TAG = "NewsManager";



    public void loadNews(){
        if(lastFetchTime > 0){
            long past = System.currentTimeMillis() - lastFetchTime;
            // A cache hit needs a fetch under two hours old and a non-empty list; the listener is
            // then called synchronously, before loadNews returns.
            if(past < cacheDuration && newsList != null && newsList.length() > 0) {
                if(listener != null)
                    listener.onNewsLoaded();

                return;
            }
        }

        Date now = new Date();
        newsDate = DateUtils.formatDate(now, "yyyyMMdd");
        String url = String.format("%s/reader/%s.json", BASE_URL, newsDate);


        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, null, new NewsResponseHandler(this));
    }


}
