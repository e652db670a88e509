/*
 * Fills the main fragment's adapter from the JSON response of the lottery list request, with one
 * row per element of the "result" array. Each row is a map with the lottery name, lotp and
 * lotteryId, and TicketItemClickListener reads the lotteryId when a row is tapped. Every failure
 * callback, and a null or empty response or a missing result array, hides the progress indicator
 * and shows the search-failed toast if the fragment is attached.
 */
package com.brinedor.helpr.ticket;

import android.view.View;
import android.widget.Toast;

import com.brinedor.helpr.R;
import com.brinedor.json.JsonUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TicketMainResponseHandler extends JsonHttpResponseHandler {
    final TicketMainFragment fragment;

    TicketMainResponseHandler(TicketMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        fragment.actionBar.setProgressVisiable(View.INVISIBLE);
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.idcard_serach_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Array and plain-text failure bodies go through the JSONObject variant with a null body.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONArray errorResponse) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // An empty JSON object is handled the same way as a null response.
        if (response != null && response.length() > 0) {
            JSONArray resultArray = JsonUtils.getJSONArray(response,
                    "result");
            if (resultArray != null) {
                // The rows live in a local list handed straight to the adapter. Unlike the detail
                // handler, they are not stored on the fragment.
                ArrayList<HashMap<String, String>> option = new ArrayList<HashMap<String, String>>();
                for (int j = 0; j < resultArray.length(); j++) {

                    // If element j is not an object, the exception is only printed and obj stays
                    // null while the loop continues.
                    JSONObject obj = null;
                    try {
                        obj = resultArray.getJSONObject(j);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    String lotteryName = JsonUtils.getString(obj,
                            "lottery");
                    String lotp = JsonUtils.getString(obj, "lotp");
                    String lotteryId = JsonUtils.getString(obj,
                            "lotteryId");
                    HashMap<String, String> item = new HashMap<String, String>();
                    item.put("lottery", lotteryName);
                    item.put("lotp", lotp);
                    item.put("lotteryId", lotteryId);
                    option.add(item);
                }

                // A result array with no elements still reaches this call and gives the adapter an
                // empty list.
                fragment.adapter.setItems(option);
            } else {
                fragment.actionBar.setProgressVisiable(View.INVISIBLE);
                if (fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(),
                            R.string.idcard_serach_failed, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } else {
            fragment.actionBar.setProgressVisiable(View.INVISIBLE);
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), R.string.idcard_serach_failed,
                        Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every success path, so failure branches hide the progress indicator twice.
        fragment.actionBar.setProgressVisiable(View.INVISIBLE);
    }

}
