/*
 * Finishes the browser activity when the close control is tapped, whatever history the web page
 * still has.
 */
package com.brinedor.helpr.QQMisic;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final QQMisicBrowserActivity activity;

    CloseClickListener(QQMisicBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
