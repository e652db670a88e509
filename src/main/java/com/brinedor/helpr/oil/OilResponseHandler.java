/*
 * Turns the oil-query HTTP response into a call to showOilList. A 200 response whose "result"
 * object is non-empty passes result.data through. An empty result, a parsing exception or any of
 * the three failure callbacks passes null, which the activity shows as a failure toast.
 */
package com.brinedor.helpr.oil;

import com.brinedor.json.JsonHelper;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class OilResponseHandler extends JsonHttpResponseHandler {
    final OilMainActivity activity;

    OilResponseHandler(OilMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A non-200 success or a null body calls nothing, so the activity keeps its progress
        // indicator showing.
        if (statusCode == 200 && null != response) {
            if (null != response) {
                try {
                    JSONObject result = JsonHelper.getJSONObject(response, "result");
                    if (null != result && result.length() > 0) {
                        // getJSONArray throws when "data" is missing or is not an array. The catch
                        // below turns that into the null path.
                        JSONArray data = result.getJSONArray("data");
                        activity.showOilList(data);
                    } else {
                        activity.showOilList(null);
                    }
                } catch (Exception e) {
                    activity.showOilList(null);
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.showOilList(null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        activity.showOilList(null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.showOilList(null);
    }
}
