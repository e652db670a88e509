/*
 * Relays WebView browser events to a WebContainerView. Load progress drives its progress bar, page
 * titles go to its NavigationListener, and location requests from pages are put to the user in a
 * dialog.
 */
package com.brinedor.helpr.commonview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brinedor.helpr.R;

class ContainerChromeClient extends WebChromeClient {

    final WebContainerView container;

    ContainerChromeClient(WebContainerView container) {
        this.container = container;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Resetting to 0 and then adding newProgress leaves the bar at exactly newProgress, so 45
        // gives 45. The layout is shown on every update and hidden once loading reaches 100.
        container.progressBar.setProgress(0);
        container.progressBarLayout.setVisibility(View.VISIBLE);
        container.progressBar.incrementProgressBy(newProgress);
        if (newProgress == 100) {
            container.progressBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (container.listener != null) {
            container.listener.onTitleChanged(title);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // OK grants access, while Cancel or back denies it. retain is false in all three branches,
        // so the answer is not kept and the page will prompt again the next time it asks.
        new AlertDialog.Builder(container.getContext())
                .setMessage(origin + " would like to use your location")
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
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
    }

    
}
