/*
 * Fills the ticket main screen's list from the JSON reply of its query. Each element of the
 * "result" array becomes a map holding the "lottery", "lotp" and "lotteryId" strings, and the
 * collected list goes to the activity's adapter. A failed request, an empty reply or a missing
 * array shows a search-failed toast. The progress indicator is hidden at the end of every path.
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

class TicketMainQueryHandler extends JsonHttpResponseHandler {
	final TicketMainActivity activity;

	TicketMainQueryHandler(TicketMainActivity activity) {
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
		String lottery, lotp, lotteryId;

		if (response != null && response.length() > 0) {
			JSONArray jsonArray = JsonHelper.getJSONArray(response, "result");

			if (jsonArray != null) {
				// A new list is built for every reply and passed to the adapter, so the adapter's
				// earlier rows are replaced, not appended to.
				ArrayList<HashMap<String, String>> dataset = new ArrayList<HashMap<String, String>>();

				for (int i = 0; i < jsonArray.length(); i++) {
					// The object is cleared first so an element that fails to parse cannot reuse
					// the previous element's object.
					obj = null;
					try {
						obj = jsonArray.getJSONObject(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					lottery = JsonHelper.getString(obj, "lottery");
					lotp = JsonHelper.getString(obj, "lotp");
					lotteryId = JsonHelper.getString(obj, "lotteryId");

					HashMap<String, String> datahash = new HashMap<String, String>();
					datahash.put("lottery", lottery);
					datahash.put("lotp", lotp);
					datahash.put("lotteryId", lotteryId);

					dataset.add(datahash);
				}

				// This runs even for an empty array, which clears the list shown by the adapter.
				activity.adapter.setData(dataset);
			} else {
				activity.titleBar.setProgressVisiable(View.INVISIBLE);
				Toast.makeText(activity, R.string.idcard_serach_failed, Toast.LENGTH_SHORT).show();
			}
		} else {

			activity.titleBar.setProgressVisiable(View.INVISIBLE);
			Toast.makeText(activity, R.string.idcard_serach_failed, Toast.LENGTH_SHORT).show();

		}

		// This runs after either branch, so the progress indicator is always hidden once a reply
		// or an error arrives.
		activity.titleBar.setProgressVisiable(View.INVISIBLE);



	}

}
