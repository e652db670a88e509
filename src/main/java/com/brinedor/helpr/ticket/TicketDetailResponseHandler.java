/*
 * Turns the JSON response of the lottery detail request into rows for the detail fragment's ticket
 * list. On success, each element of the "result" array becomes a map with the lottery name, the
 * fragment's lottery id, the draw number, a shortened draw time and the drawn numbers. The rows
 * are stored on the fragment and given to its adapter, and the list and calendar title are shown.
 * Every failure callback, and a null or empty response or a missing result array, hides the
 * progress indicator and shows the search-failed toast if the fragment is attached.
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

class TicketDetailResponseHandler extends JsonHttpResponseHandler {
    final TicketDetailFragment fragment;

    TicketDetailResponseHandler(TicketDetailFragment fragment) {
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
     * Array and plain-text failure bodies are passed on to the JSONObject variant with a null
     * body, so all failures share one handling path.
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
                // Each successful response replaces the fragment's previous rows with a new list
                // instead of appending to them.
                fragment.ticketData = new ArrayList<HashMap<String, String>>();
                for (int j = 0; j < resultArray.length(); j++) {

                    // If element j cannot be read as an object, the exception is only printed and
                    // obj stays null while the loop goes on.
                    JSONObject obj = null;
                    try {
                        obj = resultArray.getJSONObject(j);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    // The field is overwritten for each element, so after the loop it holds the
                    // last element's lottery name.
                    fragment.lotteryLabel = JsonUtils.getString(obj,
                            "lottery");
                    String lottery_no = JsonUtils
                            .getString(obj, "lottery_no");
                    String lottery_time = JsonUtils.getString(obj,
                            "lottery_time");
                    // Keeps characters 0 through 9; a 19-character value keeps only its first ten.
                    // The value must be at least ten characters long.
                    lottery_time = lottery_time.substring(0, 10);
                    String lottery_nums = JsonUtils.getString(obj,
                            "lottery_nums");
                    HashMap<String, String> item = new HashMap<String, String>();
                    item.put("lottery", fragment.lotteryLabel);
                    // The id comes from the fragment, not the response, so every row carries the
                    // same lottery id.
                    item.put("lottery_id", fragment.lotteryIdText);
                    item.put("lottery_no", lottery_no);
                    item.put("lottery_time", lottery_time);
                    item.put("lottery_nums", lottery_nums);
                    fragment.ticketData.add(item);
                }
                // Makes the list visible again after DateSelectListener hid it before the request.
                fragment.ticketList.setVisibility(View.VISIBLE);
                fragment.calendarTitle.setVisibility(View.VISIBLE);
                fragment.adapter.setItems(fragment.ticketData);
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
        // Runs on every success path, so in the failure branches above the progress indicator is
        // hidden twice.
        fragment.actionBar.setProgressVisiable(View.INVISIBLE);
    }

}
