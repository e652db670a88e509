/*
 * Receives the JSON reply of the phone-number lookup request sent by searchLocale and updates the
 * activity's views. Every failure overload ends in the JSONObject variant, which hides the
 * progress indicator and the result view and shows a failure toast. On success, the fields of a
 * nested result object are copied into the content view. A missing, empty or result-less reply is
 * shown as a failure instead.
 */
package com.brinedor.helpr.mobilelocale;

import android.view.View;
import android.widget.Toast;

import cn.trinea.android.common.util.JSONUtils;

import com.brinedor.helpr.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class LocaleResponseHandler extends JsonHttpResponseHandler {
    final MobileLocaleMainActivity activity;

    LocaleResponseHandler(MobileLocaleMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
        super.onFailure(statusCode, headers, error, response);
        activity.topBar.setProgressVisiable(View.INVISIBLE);
        activity.contentView.setVisibility(View.INVISIBLE);
        Toast.makeText(activity, R.string.locale_serach_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray response) {
        // Array and plain-string failures carry no usable body, so they reuse the object overload
        // with a null response.
        onFailure(statusCode, headers, error, (JSONObject) null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        onFailure(statusCode, headers, error, (JSONObject) null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if ((response != null) && (response.length() > 0)) {
            JSONObject result = JSONUtils.getJSONObject(response, "result", (JSONObject) null);
            if (result != null) {
                String company = JSONUtils.getString(result, "company", "");
                String card = JSONUtils.getString(result, "card", "");
                // Province and city are joined by one space, so a reply with no province and city
                // "A" gives " A".
                String area = JSONUtils.getString(result, "province", "") + " " + JSONUtils.getString(result, "city", "");
                String areaCode = JSONUtils.getString(result, "areacode", "");
                String zip = JSONUtils.getString(result, "zip", "");
                activity.contentView.setLocaleInfo(company, card, area, areaCode, zip);
                activity.contentView.setVisibility(View.VISIBLE);
            } else {
                activity.contentView.setVisibility(View.INVISIBLE);
                Toast.makeText(activity, R.string.locale_serach_failed, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.contentView.setVisibility(View.INVISIBLE);
            Toast.makeText(activity, R.string.locale_serach_failed, Toast.LENGTH_SHORT).show();
        }
        // Runs on every success path, so the progress started in searchLocale is hidden once any
        // reply arrives.
        activity.topBar.setProgressVisiable(View.INVISIBLE);
    }
}
