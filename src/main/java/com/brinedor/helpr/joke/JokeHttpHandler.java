/*
 * Handles the HTTP reply for one requested joke page, taking the "data" array out of the "result"
 * object and passing it with the page number to the manager's listener. Failed requests and
 * unreadable replies produce no callback, so the listener hears only about successful pages.
 */
package com.brinedor.helpr.joke;

import com.brinedor.json.JsonUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class JokeHttpHandler extends JsonHttpResponseHandler {
    final JokeManager manager;

    JokeHttpHandler(JokeManager manager, int page) {
        this.manager = manager;
        this.page = page;
    }

    private final int page;

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {

            if (statusCode == 200 && response != null) {
                    if (response != null && response != null && response != null) {
                        JSONObject resultItem = JsonUtils.getJSONObject(response, "result");
                        // An empty or absent result object stops here without a callback.
                        if (resultItem != null && resultItem.length()>0){
                            // getJSONArray throws when "data" is missing, and the catch below
                            // swallows that.
                            JSONArray items = resultItem.getJSONArray("data");
                            if (manager.listener != null) {
                                manager.listener.onJokesReceived(page, items);
                            }
                        }

                    }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }
}
