/*
 * Reports the clicked entry's address to the adapter's listener, if one is set.
 */
package com.brinedor.helpr.home;

import android.view.View;

class WebItemClickListener implements View.OnClickListener {
    final WebItemPageTabViewAdapter adapter;
    private final WebItemList.WebItem item;

    WebItemClickListener(WebItemPageTabViewAdapter adapter,WebItemList.WebItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // The listener is read at click time, so one assigned after binding still receives the
        // address.
        if ( this.adapter.listener != null) {
            this.adapter.listener.onUrlSelected(this.item.url);
        }
    }
}
