/*
 * Calls the activity's showShareDialog on tap, which builds the share dialog the first time.
 */
package com.brinedor.helpr.news;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final NewBrowserActivity activity;

    ShareClickListener(NewBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog();
    }
}
