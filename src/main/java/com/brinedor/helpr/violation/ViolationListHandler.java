package com.brinedor.helpr.violation;

import android.widget.Toast;

import com.brinedor.helpr.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Passes a non-empty object body to parseViolations. A null or empty body shows no toast and calls
 * no listener. A failed request (no answer, an error status or a body that is no JSON) shows the
 * query-failed toast.
 */
class ViolationListHandler extends JsonHttpResponseHandler {

    final ViolationManager manager;

    ViolationListHandler(ViolationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        Toast.makeText(manager.context, R.string.query_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (response != null && response.length() > 0) {
            manager.parseViolations(response);
        }
    }
}
