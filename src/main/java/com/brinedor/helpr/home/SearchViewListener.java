/*
 * Bridges the home search view's callbacks to the activity. Tool picks and web searches both open
 * WebViewDemoActivity with the given string. A submitted search hides the overlay when one exists,
 * and a tab pick goes to switchToTab.
 */
package com.brinedor.helpr.home;

import android.view.View;

import com.brinedor.helpr.webbrowser.WebViewDemoActivity;

class SearchViewListener implements HelprHomeSearchView.SearchListener {
    final HelprActivity activity;

    SearchViewListener(HelprActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToolSelected(String url) {
        WebViewDemoActivity.launch(this.activity, url);
    }

    @Override
    public void onSearchSubmitted() {
        if (this.activity.overlayView != null) {
            // INVISIBLE keeps the overlay's layout space.
            this.activity.overlayView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTabSelected(int index) {
        this.activity.switchToTab(index);
    }

    @Override
    public void onWebSearch(String keyword) {
        // The keyword itself is passed in the same place where onToolSelected passes a url.
        WebViewDemoActivity.launch(this.activity, keyword);
    }
}
