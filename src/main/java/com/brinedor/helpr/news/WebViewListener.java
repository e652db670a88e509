/*
 * Mirrors the web container's history state onto the activity's buttons, which the click listeners
 * and the back key then check.
 */
package com.brinedor.helpr.news;

import com.brinedor.helpr.commonview.WebContainerView;

class WebViewListener implements WebContainerView.NavigationListener {
    final NewBrowserActivity activity;

    WebViewListener(NewBrowserActivity activity) {
        this.activity = activity;
    }
    /**
     * Page titles are ignored; the activity keeps its intent or push title.
     */
    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onForwardStateChanged(boolean forwardNavigationAvailable) {
        activity.nextButton.setEnabled(forwardNavigationAvailable);
    }

    @Override
    public void onBackStateChanged(boolean backNavigationAvailable) {
        activity.prevButton.setEnabled(backNavigationAvailable);
    }
}
