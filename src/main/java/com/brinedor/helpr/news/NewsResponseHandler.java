/*
 * Receives the result of the news request and writes it into the NewsManager that started it.
 */
package com.brinedor.helpr.news;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

class NewsResponseHandler  extends AsyncHttpResponseHandler {
    final NewsManager manager;

    NewsResponseHandler(NewsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        // A failure still notifies the listener, which then sees the previous list.
        if (manager.listener != null)
            manager.listener.onNewsLoaded();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Only a body that parses as a JSON array replaces the list and restarts the cache time;
        // parse errors are ignored. new String decodes with the platform default charset.
        if (responseBody != null && responseBody.length > 0) {
            try {
                String json = new String(responseBody);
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
