/*
 * Passes deal results from DealApiClient to GroupListActivity.showDeals, which also treats null as
 * an empty result; the callback with params is ignored.
 */
package com.brinedor.helpr.groupon;

import java.util.Map;

import org.json.JSONArray;

class DealsCallbackAdapter implements DealApiClient.DealsCallback {
	final GroupListActivity activity;
	
	DealsCallbackAdapter(GroupListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDealsLoadedWithParams(JSONArray jsonArray,
			Map<String, String> params) {
	}
	
	@Override
	public void onDealsLoaded(JSONArray jsonArray) {
		activity.showDeals(jsonArray);
	}
}
