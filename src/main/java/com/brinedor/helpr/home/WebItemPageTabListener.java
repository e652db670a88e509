/*
 * Forwards a selected address from a page's entries to the page's own listener, checking that
 * listener for null on every selection.
 */
package com.brinedor.helpr.home;

class WebItemPageTabListener implements OnUrlSelectedListener {
    final WebItemPageTabView pageView;
    WebItemPageTabListener(WebItemPageTabView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onUrlSelected(String url) {
        if ( this.pageView.listener != null) {
            this.pageView.listener.onQuerySelected(url);
        }
    }
}
