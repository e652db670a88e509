/*
 * Receives WebView chrome callbacks for WebViewDemoActivity. It drives the activity's progress bar
 * and the layout around it, and pushes page titles into the title view. It also answers page
 * geolocation requests with an OK/cancel dialog that reports the choice back through the supplied
 * callback.
 */
package com.brinedor.helpr.webbrowser;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.CustomStyleDialog;

class ChromeEventHandler extends WebChromeClient {
	final WebViewDemoActivity activity;
	
	ChromeEventHandler(WebViewDemoActivity act) {
		activity = act;
	}

	@Override 
	public void onProgressChanged(WebView view, int progress) {
		// Resetting to zero before incrementing makes the bar show exactly the reported value
		// rather than adding to it, e.g. a report of 40 after an earlier 70 shows 40.
		activity.progressBar.setProgress(0);
		
		FrameLayout pbLayout = (FrameLayout) activity.findViewById(R.id.progressBarLayout);
		pbLayout.setVisibility(View.VISIBLE);
		// Activities and WebViews measure progress with different scales.  
		activity.setProgress(progress * 100); 
		activity.progressBar.incrementProgressBy(progress);
		// The layout stays visible for every intermediate value and is hidden only once loading
		// reports 100.
		if (progress == 100)
			pbLayout.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		// A null title is ignored, so the previous text stays.
		if (title != null)
			activity.setTitleText(title);
		view.getTitle();
	} 

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {  
		view.getUrl(); 
	}

	@Override 
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		CustomStyleDialog.Builder builder = new CustomStyleDialog.Builder(activity);
		builder.setMessage(origin + " 请求获取您的位置信息，是否允许？");
		builder.setPositiveButton(activity.getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The third argument false means the choice is not retained, so the page
						// is asked again on its next request; the cancel button passes the same
						// flag.
						callback.invoke(origin, true, false);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(activity.getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, false);
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
}
