/*
 * Closes the browser on tap through closeBrowser, which also starts the splash screen when the
 * page came from a push.
 */
package com.brinedor.helpr.news;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final NewBrowserActivity activity;

    CloseClickListener(NewBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeBrowser();
    }
}
