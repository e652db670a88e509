package com.brinedor.helpr.infos;

import android.view.View;

import com.brinedor.helpr.constelltion.ConstellationInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response handler for page4's content request.
 */
class Page4ResponseHandler extends JsonHttpResponseHandler {
    Page4ResponseHandler(infosViewPage4 page4, ConstellationInfo info) {
        this.page4 = page4;
        this.info = info;
    }

    @Override
    public void onFailure(int statusCode, Header headers[], Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        // Failure only stops the spinner. Content visibility and lastRequestTime stay unchanged.
        page4.progressBar.stopLoading();
    }

    @Override
    public void onFailure(int statusCode, Header headers[], String responseString, Throwable throwable) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

    @Override
    public void onSuccess(int statusCode, Header headers[], JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // A null or empty object skips parseConstellationData, but the content is still shown and the time
        // still recorded.
        if (response != null && response.length() > 0) {
            page4.parseConstellationData(response, info);
        }
        page4.progressBar.stopLoading();
        page4.pageContainer.setVisibility(View.VISIBLE);
        // Time of the last successful response, in epoch milliseconds.
        page4.lastRequestTime = System.currentTimeMillis();
    }

    final infosViewPage4 page4;
    // The fortune of the sign the request was sent for.
    final ConstellationInfo info;

    @Override
    public void onFailure(int statusCode, Header headers[], Throwable throwable, JSONArray errorResponse) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }
}
