/*
 * Turns the result of an asynchronous JSON business request into state on BusinessMainActivity,
 * and hides the action bar's progress indicator once the request ends. Each failure overload
 * funnels into the JSONObject one. That overload empties the shared business list, pushes it to
 * the adapter and hides the list. A successful non-empty object is handed to the activity's
 * parser, and the list is shown.
 */
package com.brinedor.helpr.merchant;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class BusinessResponseHandler extends JsonHttpResponseHandler {

    final BusinessMainActivity activity;

    BusinessResponseHandler(BusinessMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);

        activity.actionBar.setProgressVisiable(View.INVISIBLE);

        activity.businesses.clear();
        activity.adapter.setItems(activity.businesses);
        activity.listView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray json) {
        // The cast selects the JSONObject overload; a bare null would be ambiguous between the
        // JSONObject and JSONArray overloads and would not compile.
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // A plain-text failure body is dropped here, so it resets the screen the same way as the
        // other failures.
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        super.onSuccess(statusCode, headers, jsonObject);

        // An object with no keys counts as no result, so the list is cleared rather than parsed.
        if (jsonObject != null && jsonObject.length() > 0) {
            activity.parseBusinesses(jsonObject);
            activity.listView.setVisibility(View.VISIBLE);
        } else {
            activity.businesses.clear();
            activity.adapter.setItems(activity.businesses);
            activity.listView.setVisibility(View.INVISIBLE);
        }

        activity.actionBar.setProgressVisiable(View.INVISIBLE);
    }

}
