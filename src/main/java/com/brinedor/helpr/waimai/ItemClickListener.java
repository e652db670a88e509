/*
 * Opens the tapped list row's link in the in-app web screen, using the URL that the adapter stored
 * as the row's title view tag.
 */
package com.brinedor.helpr.waimai;

import android.view.View;
import android.widget.AdapterView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.web.WebMainActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final WaiMaiMainActivity activity;

	ItemClickListener(WaiMaiMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Rows whose tag is not an ItemViewHolder are ignored, so a click on them does nothing.
		if (v != null && v.getTag() != null
				&& v.getTag() instanceof WaiMaiMainActivity.ItemViewHolder) {
			WaiMaiMainActivity.ItemViewHolder holder = (WaiMaiMainActivity.ItemViewHolder) v.getTag();
			String url = (String) holder.titleView.getTag();
			String title = (String) holder.titleView.getText();
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.hold);
			// The link opens in WebMainActivity with the fixed label "WaiMai".
			WebMainActivity.start(activity, url, "WaiMai", null);
		}
	}
}
