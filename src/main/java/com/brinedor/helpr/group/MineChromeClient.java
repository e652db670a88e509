package com.brinedor.helpr.group;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
			}
		};
		new AlertDialog.Builder(activity)
				.setMessage(origin + " wants to use your location.")
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, listener)
				.setCancelable(false)
				.show();
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
}
