package com.brinedor.helpr.group;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Lets the "my group-buys" page use the location, as the portal page does.
 */
class MineChromeClient extends WebChromeClient {
	final GroupMineActivity activity;

	MineChromeClient(GroupMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		callback.invoke(origin, true, true);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
}
