/*
 * On-screen back button of the game center: steps back in the WebView history when it can,
 * otherwise closes the activity.
 */
package com.brinedor.helpr.gamecenter;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final GameCenterMainActivity activity;

    BackClickListener(GameCenterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
