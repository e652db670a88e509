/*
 * Passes the current text of the activity's number field to searchLocale when the search button is
 * clicked. The text is sent untrimmed, and searchLocale does the trimming.
 */
package com.brinedor.helpr.mobilelocale;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final MobileLocaleMainActivity activity;

    SearchClickListener(MobileLocaleMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchLocale(this.activity.numberInput.getText().toString());
    }
}
