package com.brinedor.helpr.doctor;

import android.graphics.Bitmap;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DoctorChromeClient extends WebChromeClient {
	final DoctorMainActivity activity;
	DoctorChromeClient(DoctorMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.setProgress(newProgress * 1000);
		if(newProgress >= 50) 
			activity.hideProgress();
	}
	@Override
	public void onReceivedTitle(WebView view, String titleStr) {
	}
	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		String title = view.getUrl();
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		callback.invoke(origin, true, true);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

}
