/*
 * Relays each query to the tab view's listener, read at call time, and drops it while that
 * listener is null.
 */
package com.brinedor.helpr.home;

class WebSearchForwarder implements OnQuerySelectedListener {
    final WebItemPageTabView tabView;

    WebSearchForwarder(WebItemPageTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onQuerySelected(String query) {
        if (this.tabView.listener != null) {
            this.tabView.listener.onQuerySelected(query);
        }
    }
}
