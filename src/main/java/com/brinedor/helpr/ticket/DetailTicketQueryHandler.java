/*
 * Turns the JSON reply of a ticket detail query into list rows for the activity. Each element of
 * the "result" array becomes one map of strings, and the new list goes to the activity's adapter.
 * The list and calendar title, hidden while the query runs, are then shown again. A failed
 * request, an empty reply or a missing array shows a search-failed toast. The progress indicator
 * is hidden on every path.
 */
package com.brinedor.helpr.ticket;

import android.view.View;
import android.widget.Toast;

import com.brinedor.json.JsonHelper;
import com.brinedor.helpr.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DetailTicketQueryHandler extends JsonHttpResponseHandler {
	final DetailTicketActivity activity;

	DetailTicketQueryHandler(DetailTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		activity.titleBar.setProgressVisiable(View.INVISIBLE);
		Toast.makeText(activity, R.string.idcard_serach_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);

		JSONObject obj;

		if (response != null && response.length() > 0) {
			JSONArray jsonArray = JsonHelper.getJSONArray(response, "result");
			if (jsonArray != null) {
				// Each successful reply replaces the whole row list, so rows from an earlier date
				// are not kept.
				activity.ticketRows = new ArrayList<>();

				for (int i = 0; i < jsonArray.length(); i++) {
					// The object is reset on each pass so a failed parse cannot leave the previous
					// element in place.
					obj = null;

					try {
						obj = jsonArray.getJSONObject(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// This field is overwritten for every element, so after the loop it holds the
					// last row's title.
					activity.lotteryTitle = JsonHelper.getString(obj, "lottery");

					String lotteryNo = JsonHelper.getString(obj, "lottery_no");
					// only the first ten characters (the date part) are shown
					String lotteryTime = JsonHelper.getString(obj, "lottery_time").substring(0, 10);
					String lotteryNums = JsonHelper.getString(obj, "lottery_nums");

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("lottery", activity.lotteryTitle);
					// All rows get the same lottery_id, taken from the activity rather than from
					// the reply.
					map.put("lottery_id", activity.lotteryIdText);
					map.put("lottery_no", lotteryNo);
					map.put("lottery_time", lotteryTime);
					map.put("lottery_nums", lotteryNums);

					activity.ticketRows.add(map);
				}
				
				// The list and title are shown even when the array is empty, which gives an empty
				// list.
				activity.listView.setVisibility(View.VISIBLE);
				activity.calendarTitle.setVisibility(View.VISIBLE);
				activity.adapter.setData(activity.ticketRows);
			} else {
				activity.titleBar.setProgressVisiable(View.INVISIBLE);
				Toast.makeText(activity, R.string.idcard_serach_failed, Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.titleBar.setProgressVisiable(View.INVISIBLE);
			Toast.makeText(activity, R.string.idcard_serach_failed, Toast.LENGTH_SHORT).show();
		}

		// This runs on all three branches, so hiding the indicator inside the else branches does
		// not change the outcome.
		activity.titleBar.setProgressVisiable(View.INVISIBLE);

	}

}
