/*
 * Feeds page load progress to the owning GroupMainActivity and asks the user, in a dialog, whether
 * a page may read the location.
 */
package com.brinedor.helpr.group;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GroupMainChromeClient extends WebChromeClient {
	 final GroupMainActivity activity;
	 GroupMainChromeClient(GroupMainActivity activity) {
	        this.activity = activity;
	    }
    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Activity progress runs from 0 to 10000, so the WebView's 0-100 is scaled by 100, e.g. 45
        // becomes 4500; only exactly 100 hides the loading bar.
        activity.setProgress(progress * 100);
        if (progress==100) {
            activity.hideLoading();
		}
    }
    @Override
    public void onReceivedTitle(WebView view, String newTitle) {
        newTitle = view.getTitle();
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        String url = view.getUrl();
    }
    @Override
	public void onGeolocationPermissionsShowPrompt(
			final String origin,
			final GeolocationPermissions.Callback callback) {
		// The dialog does not block, so super runs before the user answers; the answer reaches the
		// callback later.
		askForLocation(activity, origin, callback);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	/**
	 * Asks the user whether the page may use the location; the answer is not remembered.
	 */
	static void askForLocation(Context context, final String origin,
			final GeolocationPermissions.Callback callback) {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the OK button grants access; as the dialog cannot be cancelled, one of the
				// two buttons always answers the callback.
				callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
			}
		};
		new AlertDialog.Builder(context)
				.setMessage(origin + " wants to use your location.")
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, listener)
				.setCancelable(false)
				.show();
	}
}
