package com.brinedor.helpr.violation;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes a non-null object body to parseCarTypeList. A failure gets only the superclass handling,
 * and carTypes stays unchanged.
 */
class CarTypeHandler extends JsonHttpResponseHandler {

    final ViolationManager manager;

    CarTypeHandler(ViolationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (response != null) {
            manager.parseCarTypeList(response);
        }
    }
}
