/*
 * Receives the JSON array reply to the request started by BaiduHotSearch.refresh and hands a
 * non-empty array to its owner's parseKeywords; a failure only runs the library's default
 * handling.
 */
package com.brinedor.helpr.home;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

class BaiduHotCallback extends JsonHttpResponseHandler {
    final BaiduHotSearch owner;

    BaiduHotCallback(BaiduHotSearch owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        super.onSuccess(statusCode, headers, response);
        // A null or empty array returns early, so listeners get no call and the earlier cache and
        // fetch time stay as they were.
        if (response == null || response.length() <= 0) {
            return;
        }
        this.owner.parseKeywords(response);
    }
}
