package com.brinedor.helpr.metro;

import android.view.View;

/**
 * Opens the metro search page from AppConfig in the web screen.
 */
class SearchClickListener implements View.OnClickListener {

    final MetroMainActivity activity;

    SearchClickListener(MetroMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWebPage();
    }

}
