package com.brinedor.helpr.mobilelocale;

import android.view.View;
import android.widget.Toast;

import cn.trinea.android.common.util.o;

import com.brinedor.helpr.R;
import com.loopj.android.http.v;

import org.apache.http.Header;
import org.json.JSONObject;

class LocaleResponseHandler extends v {
    final MobileLocaleMainActivity activity;

    LocaleResponseHandler(MobileLocaleMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The overload receiving a Throwable: hides progress and any stale result, then shows the
     * failure toast.
     */
    @Override
    public void a(int statusCode, Header[] headers, Throwable error, JSONObject response) {
        super.a(statusCode, headers, error, response);
        activity.topBar.setProgressVisiable(View.INVISIBLE);
        activity.contentView.setVisibility(View.INVISIBLE);
        Toast.makeText(activity, R.string.locale_serach_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        super.a(statusCode, headers, response);
        // Only a non-empty response with a "result" object is shown; every other case hides the
        // panel and shows the failure toast.
        if ((response != null) && (response.length() > 0)) {
            JSONObject result = o.a(response, "result", (JSONObject) null);
            if (result != null) {
                // Missing fields default to "". Area joins province and city with a space, e.g.
                // "Guangdong" and "Shenzhen" become "Guangdong Shenzhen".
                String company = o.a(result, "company", "");
                String card = o.a(result, "card", "");
                String area = o.a(result, "province", "") + " " + o.a(result, "city", "");
                String areaCode = o.a(result, "areacode", "");
                String zip = o.a(result, "zip", "");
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
        // Runs after every branch, so progress never stays visible.
        activity.topBar.setProgressVisiable(View.INVISIBLE);
    }
}
