package com.brinedor.helpr.news;

import org.apache.http.Header;
import org.json.JSONArray;

class NewsResponseHandler  extends com.loopj.android.http.h {
    final NewsManager manager;

    NewsResponseHandler(NewsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        if (manager.listener != null)
            manager.listener.onNewsLoaded();
    }

    @Override
    public void a(int i, Header[] headers, byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            try {
                String json = new String(bytes);
                JSONArray newsList = new JSONArray(json);
                manager.newsList = newsList;
                manager.lastFetchTime = System.currentTimeMillis();
            } catch (Exception ex) {
                //do nothing
            }
        }

        if (manager.listener != null)
            manager.listener.onNewsLoaded();
    }

}
