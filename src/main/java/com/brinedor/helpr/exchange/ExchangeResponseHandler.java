/*
 * Receives the JSON reply to the rate request, hands the first element of its result array to the
 * manager's parseRates, then reports through the manager's callback. Every failure variant from
 * the HTTP library is routed into one onFailure that reports false.
 */
package com.brinedor.helpr.exchange;

import com.brinedor.json.JsonUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class ExchangeResponseHandler extends JsonHttpResponseHandler {
    final ExchangeRateManager owner;

    ExchangeResponseHandler(ExchangeRateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A non-200 HTTP status or a null body returns without calling the callback.
        if (statusCode != 200) {
            return;
        }

        if (response == null) {
            return;
        }

        if (response == null) {
            return;
        }

        try {
            // The service's own resultcode must be 200; success is reported even when the result
            // array is missing or empty, leaving the list unchanged.
            int rc = JsonUtils.getInt(response, "resultcode");
            boolean success = (rc == 200);

            if (success) {
                JSONArray result = JsonUtils.getJSONArray(response, "result");
                if (result != null) {
                    if (result.length() > 0) {
                        JSONObject obj = result.getJSONObject(0);
                        owner.parseRates(obj);
                    }
                }
            }
            if (owner.callback != null) {
                owner.callback.onResult(success);
            }
        } catch (Exception e) {
            if (owner.callback != null) {
                owner.callback.onResult(false);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (owner.callback != null) {
            owner.callback.onResult(false);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        // Array and string error bodies are dropped so every failure ends in the JSONObject
        // variant.
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }
}
