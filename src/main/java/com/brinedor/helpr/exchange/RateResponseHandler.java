package com.brinedor.helpr.exchange;

import com.brinedor.json.JsonHelper;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes the HTTP reply to the manager: parses the first element of result, then notifies the
 * listener.
 */
class RateResponseHandler extends JsonHttpResponseHandler {
    final ExchangeRateManager manager;

    RateResponseHandler(ExchangeRateManager paramExchangeRateManager) {
        this.manager = paramExchangeRateManager;
    }

    @Override
    public void onSuccess(int paramInt, Header[] paramArrayOfHeader, JSONObject paramJSONObject) {
        // Replies without HTTP status 200 or without a JSON body produce no callback at all.
        if ((paramInt == 200) && (paramJSONObject != null) && (paramJSONObject != null) && (paramJSONObject != null)) {
            try {
                int i = JsonHelper.getInt(paramJSONObject, "resultcode");
                boolean bool = false;
                // The body's own resultcode must also be 200; otherwise the listener gets false
                // and the rates stay untouched.
                if (i == 200) {
                    bool = true;
                }

                if (bool) {
                    JSONArray localJSONArray = JsonHelper.getJSONArray(paramJSONObject, "result");
                    // A missing or empty result array still reports true, with the rates
                    // unchanged.
                    if ((localJSONArray != null) && (localJSONArray.length() > 0)) {
                        JSONObject localJSONObject = localJSONArray.getJSONObject(0);
                        this.manager.parseRates(localJSONObject);
                    }
                }
                if (this.manager.listener != null){
                    this.manager.listener.onResult(bool);
                }
            } catch (Exception localException) {
                if (this.manager.listener != null) {
                    this.manager.listener.onResult(false);
                }
            }
        }
    }

    /**
     * Network and HTTP errors report false.
     */
    @Override
    public void onFailure(int paramInt, Header[] paramArrayOfHeader, Throwable paramThrowable, JSONObject paramJSONObject) {
        if (this.manager.listener != null)
            this.manager.listener.onResult(false);
    }
}
