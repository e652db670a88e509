/*
 * Connects a WebView's chrome events to the browser activity. It drives the loading progress bar,
 * copies page titles and favicons onto matching entries in the activity's history list, and asks
 * the user before giving a page its location. History entries are matched by comparing their URL
 * with the WebView's current URL.
 */
package com.brinedor.helpr.webbrowser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.brinedor.helpr.R;

import java.util.ListIterator;

class BrowserChromeClient extends WebChromeClient {

	final WebViewDemoActivity activity;
	BrowserChromeClient(WebViewDemoActivity webViewDemoActivity) {
	    super();
	    this.activity = webViewDemoActivity;
	}

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      // The bar is reset to zero and then incremented by newProgress, so it ends equal to
      // newProgress; for example, 40 gives 0 then 40.
      activity.progressBar.setProgress(0);

      FrameLayout progressBarLayout = (FrameLayout) activity.findViewById(R.id.progressBarLayout);
      progressBarLayout.setVisibility(View.VISIBLE);
      
      // Activity progress uses a 0 to 10000 scale, so the page's 0 to 100 is multiplied by 100: 40
      // becomes 4000.
      activity.setProgress(newProgress*100);
      activity.progressBar.incrementProgressBy(newProgress);

      // The layout is shown on every update and hidden only when loading reaches 100.
      if (newProgress == 100) {
          progressBarLayout.setVisibility(View.GONE); 
      }
    }

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (title != null) {
			activity.setTitleText(title);
		}

		view.getTitle();		
		// Every history entry with the current URL is updated, so duplicate entries all get the
		// title, even when it is null.
		for (HistoryItem item : activity.history) {
			if(item.getUrl().equals(activity.webView.getUrl())) {
				item.setTitle(title);
			}
		}
	}
	
	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		String currentUrl = view.getUrl();
		boolean find = false;
		ListIterator<HistoryItem> iter = activity.history.listIterator();
		// Stops at the first match, so only the earliest entry with this URL gets the icon, unlike
		// titles.
		while(!find && iter.hasNext()) {
			HistoryItem item = iter.next();
			if(item.getUrl().equals(view.getUrl())) {
				item.setIcon(icon);
				find = true;
			}
		}	
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback ) {
	   AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	   builder.setMessage(origin + " 请求获取您的位置信息，是否允许？");
	   builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
		   @Override
		   public void onClick(DialogInterface dialog, int which) {
			   // Allows the request and retains the grant for this origin.
			   callback.invoke(origin, true, true);
		   }
	   });
	   builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
		   @Override
		   public void onClick(DialogInterface dialog, int which) {
			   callback.invoke(origin, false, false);
		   }
	   });
	   // Closing the dialog without a button still answers the callback with a denial, so the
	   // page's request does not stay pending.
	   builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
		   @Override
		   public void onCancel(DialogInterface dialog) {
			   callback.invoke(origin, false, false);
		   }
	   });
	   builder.create().show();
	}
	
}
