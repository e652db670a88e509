/*
 * Handles a click on the browser activity's back control by moving the web view one page back, but
 * only while the activity's previous button is enabled.
 */
package com.brinedor.helpr.ticket;

import android.view.View;

class TicketBrowserClickListener implements View.OnClickListener {
    final TicketBrowserActivity activity;

    TicketBrowserClickListener(TicketBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.prevButton.isEnabled()) {
            activity.webView.goBack();
        }
    }

}
