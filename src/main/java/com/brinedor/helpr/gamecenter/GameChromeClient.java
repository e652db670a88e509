/*
 * Chrome client for the game center WebView: mirrors load progress to the window and asks the user
 * before a page gets the device location.
 */
package com.brinedor.helpr.gamecenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brinedor.helpr.R;

class GameChromeClient extends WebChromeClient {
    final GameCenterMainActivity activity;

    GameChromeClient(GameCenterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Page progress runs 0 to 100 and window progress 0 to 10000, so 45 becomes 4500; at 100
        // the layout's bar is hidden as well.
        activity.setProgress(newProgress * 100);
        if(newProgress == 100) {
            activity.hideProgress();
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        String url = view.getUrl();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
                                                   final GeolocationPermissions.Callback callback) {
        // A finishing activity shows no dialog; the request is denied at once.
        if (activity.isFinishing()) {
            callback.invoke(origin, false, false);
            return;
        }
        // The dialog can't be cancelled, so one of its two buttons always invokes the callback;
        // both pass remember as false, so the choice is not kept for later requests.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(origin + " 请求获取您的位置信息")
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                });
        builder.show();
    }
}
