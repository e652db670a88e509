package com.brinedor.helpr.group;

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
        activity.setProgress(progress * 1000);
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
			String origin,
			GeolocationPermissions.Callback callback) {
		callback.invoke(origin, true, true);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
}
