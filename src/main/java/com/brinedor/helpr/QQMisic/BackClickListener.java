/*
 * Handles taps on the browser's back button: while back is enabled, the web view steps back in its
 * history and the close control is made visible.
 */
package com.brinedor.helpr.QQMisic;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final QQMisicBrowserActivity activity;

    BackClickListener(QQMisicBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.backButton.isEnabled()) {
            activity.webContainer.goBack();
            activity.closeButton.setVisibility(View.VISIBLE);
        }
    }
}
