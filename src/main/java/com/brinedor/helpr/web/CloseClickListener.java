/*
 * Closes the web screen when its close button is tapped, notifying DensityUtils first; for the
 * "WaiMai" title it also plays the slide-out animation that mirrors the slide-in chosen in
 * WebMainActivity.start.
 */
package com.brinedor.helpr.web;

import android.view.View;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;

class CloseClickListener implements View.OnClickListener {
	final WebMainActivity activity;

	CloseClickListener(WebMainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		DensityUtils.onActivityClose(activity);

		if ("WaiMai".equals(activity.title)) {
			activity.finish();
	    	activity.overridePendingTransition(R.anim.hold, R.anim.push_right_out);
		} else {
			activity.finish();
		}
	}
}
