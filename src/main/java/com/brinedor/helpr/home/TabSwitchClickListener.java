/*
 * Click handler whose action depends on the home pager's page, read from the static currentPage
 * that HomePageChangeListener updates. Pages 1, 2 and 3 call the matching handlePage action.
 */
package com.brinedor.helpr.home;

import android.view.View;

class TabSwitchClickListener implements View.OnClickListener {
    final HelprActivity activity;

    TabSwitchClickListener(HelprActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (HelprActivity.currentPage) {
            case 1:
                this.activity.handlePage1Action();
                return;
            case 2:
                this.activity.handlePage2Action();
                return;
            case 3:
                this.activity.handlePage3Action();
                return;
            // Page 0 and any other value do nothing.
            default:
                return;
        }
    }
}
