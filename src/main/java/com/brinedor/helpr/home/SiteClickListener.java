/*
 * Click handler bound to one Site. A click sends that site's url to the adapter's listener as a
 * query, and does nothing while that listener is null.
 */
package com.brinedor.helpr.home;

import android.view.View;

class SiteClickListener implements View.OnClickListener {
    final WebItemPageTabViewAdapter adapter;
    private final SiteList.Site site;

    SiteClickListener(WebItemPageTabViewAdapter adapter, SiteList.Site site) {
        this.adapter = adapter;
        this.site = site;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onQuerySelected(this.site.url);
        }
    }
}
