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

/**
 * Loads the lottery list into the main adapter; unlike the detail handler it never changes list
 * visibility.
 */
class TicketMainResponseHandler extends JsonHttpResponseHandler {
    final TicketMainFragment fragment;

    TicketMainResponseHandler(TicketMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int i, Header[] aheader, Throwable throwable,
                                  JSONObject jsonobject) {
        super.onFailure(i, aheader, throwable, jsonobject);
        fragment.actionBar.setProgressVisiable(View.INVISIBLE);
        // The toast is shown only while the fragment is attached to an activity.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.idcard_serach_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int i, Header[] aheader, Throwable throwable,
                                  JSONArray jsonarray) {
        onFailure(i, aheader, throwable, (JSONObject) null);
    }

    @Override
    public void onFailure(int i, Header[] aheader, String s,
                                  Throwable throwable) {
        onFailure(i, aheader, throwable, (JSONObject) null);
    }

    @Override
    public void onSuccess(int i, Header[] aheader, JSONObject jsonobject) {
        super.onSuccess(i, aheader, jsonobject);
        // A null or empty object, or no "result" array, is handled as a failure.
        if (jsonobject != null && jsonobject.length() > 0) {
            JSONArray resultArray = JsonUtils.getJSONArray(jsonobject,
                    "result");
            if (resultArray != null) {
                // Each row keeps "lottery", "lotp" and "lotteryId"; TicketItemClickListener reads
                // "lotteryId" back.
                ArrayList<HashMap<String, String>> option = new ArrayList<HashMap<String, String>>();
                for (int j = 0; j < resultArray.length(); j++) {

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

                // A fresh list is handed over on every response; an empty array gives no rows.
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
        fragment.actionBar.setProgressVisiable(View.INVISIBLE);
    }

}
