/*
 * Reads the JSON reply to the exchange-rate request and reports the outcome to the manager's
 * listener. A reply counts as a success only when both the HTTP status and the body's resultcode
 * are 200. In that case the first object of the result array is passed to parseRates.
 */
package com.brinedor.helpr.exchange;

import com.brinedor.json.JsonHelper;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class RateResponseHandler extends JsonHttpResponseHandler {
    final ExchangeRateManager manager;

    RateResponseHandler(ExchangeRateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A reply with another HTTP status or a null body is dropped without notifying the
        // listener.
        if ((statusCode == 200) && (response != null) && (response != null) && (response != null)) {
            try {
                int resultCode = JsonHelper.getInt(response, "resultcode");
                boolean success = false;
                if (resultCode == 200) {
                    success = true;
                }

                if (success) {
                    JSONArray result = JsonHelper.getJSONArray(response, "result");
                    // A missing or empty result array still reports success, with no rates parsed.
                    if ((result != null) && (result.length() > 0)) {
                        JSONObject first = result.getJSONObject(0);
                        this.manager.parseRates(first);
                    }
                }
                if (this.manager.listener != null){
                    this.manager.listener.onResult(success);
                }
            } catch (Exception e) {
                // Any exception from reading the JSON or from parseRates is reported to the
                // listener as a failure.
                if (this.manager.listener != null) {
                    this.manager.listener.onResult(false);
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // A failed request always reports false, whatever the error body contains.
        if (this.manager.listener != null)
            this.manager.listener.onResult(false);
    }
}
