/*
 * Edge handler for the phone-housekeeper panel. Position 0.0 steps back to the life-query panel at
 * its last page with tab item 1; otherwise it steps forward to the pocket-market panel at its
 * first page with tab item 3.
 */
package com.brinedor.helpr.home;

import com.viewpagerindicator.IconPageIndicator;

class SecondIndicatorListener implements IconPageIndicator.OnEdgeListener {
    final HelprActivity activity;

    SecondIndicatorListener(HelprActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEdge(float position) {
        if (position == 0.0f) {
            this.activity.hideAllPanels();
            this.activity.showPrevious(this.activity.lifeQueryPanel, this.activity.phoneHousekeeperPanel);
            this.activity.tabScrollView.setItemSelect(1);
            this.activity.lifeQueryPager.setCurrentItem(this.activity.lifeQueryAdapter.getCount() - 1);
        } else {
            this.activity.hideAllPanels();
            this.activity.showNext(this.activity.phoneHousekeeperPanel, this.activity.pocketMarketPanel);
            this.activity.pocketMarketPager.setCurrentItem(0);
            this.activity.tabScrollView.setItemSelect(3);
        }
    }
}
