/*
 * Builds the joke API request for one page and sends it asynchronously with a JokeHttpHandler,
 * which reports the parsed page to the listener set here.
 */
package com.brinedor.helpr.joke;

import com.helpr.application.HelprRequestCore;
import com.loopj.android.http.AsyncHttpClient;

import org.json.JSONArray;

public class JokeManager {


    public interface JokeListListener {
        public void onJokesReceived(int page, JSONArray items);
    }

    private final static String logTag = JokeManager.class.getSimpleName();

    JokeListListener listener;

    public void setListener(JokeListListener l) {
        listener = l;
    }

    public void loadJokes(int currentPage, int pageSize) {
        String domain = HelprRequestCore.getConfigValue("JOKE_API_DOMAIN");
        // The configured value goes into the key parameter; when it is null no request is sent and
        // the listener is never called.
        if (domain!=null){
            String url = String.format("%s/joke/content/text.from?key=%s&page=%d&pagesize=%d",
                    "http://japi.juhe.cn", domain, currentPage, pageSize);
            AsyncHttpClient httpClient = new AsyncHttpClient();
            httpClient.get(url, null, new JokeHttpHandler(this, currentPage));

        }

    }
}
