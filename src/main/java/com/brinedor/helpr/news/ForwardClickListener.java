/*
 * Steps the web view forward one page on tap, but only while the forward button is enabled, which
 * tracks forward history.
 */
package com.brinedor.helpr.news;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final NewBrowserActivity activity;

    ForwardClickListener(NewBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.nextButton.isEnabled())
            activity.webContainer.goForward();
    }
}
