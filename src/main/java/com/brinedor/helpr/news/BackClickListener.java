/*
 * Steps the activity's web view back one page on tap, but only while the back button is enabled,
 * which tracks back history.
 */
package com.brinedor.helpr.news;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final NewBrowserActivity activity;

    BackClickListener(NewBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.prevButton.isEnabled())
            activity.webContainer.goBack();
    }
}
