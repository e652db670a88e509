/*
 * Forwards a query picked on the site shortcut pages to the search listener's onToolSelected,
 * doing nothing when no listener is set.
 */
package com.brinedor.helpr.home;

class WebSearchListener implements OnQuerySelectedListener {
    final HelprHomeSearchView view;

    WebSearchListener(HelprHomeSearchView view) {
        this.view = view;
    }

    @Override
    public void onQuerySelected(String query) {
        if(view.listener != null) {
            view.listener.onToolSelected(query);
        }
    }
}
