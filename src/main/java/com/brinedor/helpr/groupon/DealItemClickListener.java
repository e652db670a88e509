/*
 * Asks GroupListActivity's adapter for the tapped row's deal address and opens it in
 * WebViewDemoActivity. A null or empty address makes the tap do nothing.
 */
package com.brinedor.helpr.groupon;

import android.view.View;
import android.widget.AdapterView;

import com.brinedor.helpr.webbrowser.WebViewDemoActivity;

/**
 * Opens the tapped deal's page in the in-app browser.
 */
class DealItemClickListener implements AdapterView.OnItemClickListener {
	final GroupListActivity activity;

	DealItemClickListener(GroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String url = activity.adapter.getDealUrl(position);
		if (url != null && url.length() > 0) {
			WebViewDemoActivity.launch(activity, url);
		}
	}
}
