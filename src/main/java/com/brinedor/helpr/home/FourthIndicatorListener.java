/*
 * Edge handler that, only at position 0.0, hides all panels, steps back from the pocket-market
 * panel to the phone-housekeeper panel and selects tab item 2. It opens that panel's last page,
 * count − 1, so with 4 pages it opens index 3.
 */
package com.brinedor.helpr.home;

import com.viewpagerindicator.IconPageIndicator;

class FourthIndicatorListener implements IconPageIndicator.OnEdgeListener {
    final HelprActivity activity;

    FourthIndicatorListener(HelprActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEdge(float position) {
        if (position == 0.0f) {
            this.activity.hideAllPanels();
            this.activity.showPrevious(this.activity.phoneHousekeeperPanel, this.activity.pocketMarketPanel);
            this.activity.phoneHousekeeperPager.setCurrentItem(this.activity.phoneHousekeeperAdapter.getCount() - 1);
            this.activity.tabScrollView.setItemSelect(2);
        }
    }
}
