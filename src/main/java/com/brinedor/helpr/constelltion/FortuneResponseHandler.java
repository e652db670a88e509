/*
 * Passes the result of a JSON HTTP request back to ConstelltionMainActivity.
 */
package com.brinedor.helpr.constelltion;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class FortuneResponseHandler extends JsonHttpResponseHandler{
    final ConstelltionMainActivity activity;
    FortuneResponseHandler(ConstelltionMainActivity constelltionMainActivity)
    {
        this.activity = constelltionMainActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        activity.showContent();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // A null or empty object is not parsed, so the data from the earlier load stays in place.
        if(response != null && response.length() > 0)
        {
            activity.parseFortune(response);
        }
        // Runs after both success and failure, so the content is shown whatever the outcome.
        activity.showContent();
    }
}
