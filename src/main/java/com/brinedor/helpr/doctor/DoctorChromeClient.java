/*
 * Handles the WebView's browser-side callbacks for DoctorMainActivity. Page-load progress goes to
 * the activity's progress bar, and pages that ask for location get an answer. The home origin is
 * granted location access, and the grant is remembered, with no prompt. Any other origin gets a
 * dialog, and the user's choice goes back through the callback without being remembered.
 */
package com.brinedor.helpr.doctor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DoctorChromeClient extends WebChromeClient {
	/** The doctor site this screen opens; its pages get the location without a question. */
	private static final String HOME_ORIGIN = "http://m.haodf.com";
	final DoctorMainActivity activity;
	DoctorChromeClient(DoctorMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// WebView reports progress from 0 to 100, while Activity.setProgress takes 0 to 10000, so
		// 50 becomes 5000.
		activity.setProgress(newProgress * 100);
		// The bar is hidden once a page is half loaded rather than at 100.
		if(newProgress >= 50) 
			activity.hideProgress();
	}
	@Override
	public void onReceivedTitle(WebView view, String titleStr) {
	}
	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		String url = view.getUrl();
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		if (HOME_ORIGIN.equals(origin)) {
			callback.invoke(origin, true, true);
			return;
		}
		// OK grants access for this request only; Cancel or dismissing the dialog denies it.
		new AlertDialog.Builder(activity)
				.setMessage("Allow " + origin + " to access your location?")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, true, false);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, false);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						callback.invoke(origin, false, false);
					}
				})
				.show();
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

}
