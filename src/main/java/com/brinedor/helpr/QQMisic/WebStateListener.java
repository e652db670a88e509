/*
 * Relays web container navigation events to the browser activity. Only changes to the back history
 * have an effect, and they enable or disable the activity's back button.
 */
package com.brinedor.helpr.QQMisic;

import com.brinedor.helpr.commonview.WebContainerView;

class WebStateListener implements WebContainerView.NavigationListener {
    final QQMisicBrowserActivity activity;

    WebStateListener(QQMisicBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleChanged(String title) {
    }

    @Override
    public void onForwardStateChanged(boolean canForward) {
    }

    @Override
    public void onBackStateChanged(boolean canBack) {
        activity.backButton.setEnabled(canBack);
    }
}
