package com.brinedor.helpr.infos;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response handler for page4's content request.
 */
class Page4ResponseHandler extends JsonHttpResponseHandler {
    Page4ResponseHandler(infosViewPage4 page4) {
        this.page4 = page4;
    }

    @Override
    public void onFailure(int i, Header aheader[], Throwable throwable, JSONObject jsonobject) {
        super.onFailure(i, aheader, throwable, jsonobject);
        // Failure only stops the spinner. Content visibility and lastRequestTime stay unchanged.
        page4.progressBar.stopLoading();
    }

    @Override
    public void onFailure(int i, Header aheader[], String s, Throwable throwable) {
        onFailure(i, aheader, throwable, (JSONObject) null);
    }

    @Override
    public void onSuccess(int i, Header aheader[], JSONObject jsonobject) {
        super.onSuccess(i, aheader, jsonobject);
        // A null or empty object skips parseConstellationData, but the content is still shown and the time
        // still recorded.
        if (jsonobject != null && jsonobject.length() > 0) {
            page4.parseConstellationData(jsonobject);
        }
        page4.progressBar.stopLoading();
        page4.pageContainer.setVisibility(View.VISIBLE);
        // Time of the last successful response, in epoch milliseconds.
        page4.lastRequestTime = System.currentTimeMillis();
    }

    final infosViewPage4 page4;

    @Override
    public void onFailure(int i, Header aheader[], Throwable throwable, JSONArray jsonarray) {
        onFailure(i, aheader, throwable, (JSONObject) null);
    }
}
