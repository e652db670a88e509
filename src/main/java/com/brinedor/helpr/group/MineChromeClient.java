package com.brinedor.helpr.group;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Asks the user before the "my group-buys" page uses the location, as the portal page does.
 */
class MineChromeClient extends WebChromeClient {
	final GroupMineActivity activity;

	MineChromeClient(GroupMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		GroupMainChromeClient.askForLocation(activity, origin, callback);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
}
