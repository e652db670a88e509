/*
 * Forwards a page selection from the main tab pager to the activity, which switches to the tab at
 * that position.
 */
package com.brinedor.helpr.home;

import com.brinedor.helpr.maintab.PocketMarketPageListener;

class HomeTabListener implements PocketMarketPageListener {
    final HelprActivity activity;

    HomeTabListener(HelprActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.switchTab(position);
    }
}
