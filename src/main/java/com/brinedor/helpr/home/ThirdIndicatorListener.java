/*
 * Edge handler for the life-query panel, which sits between the daily-tool and phone-housekeeper
 * panels. Positions other than 1.0 and 0.0 are ignored.
 */
package com.brinedor.helpr.home;

import com.viewpagerindicator.IconPageIndicator;

class ThirdIndicatorListener implements IconPageIndicator.OnEdgeListener {
    final HelprActivity activity;

    ThirdIndicatorListener(HelprActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEdge(float position) {
        // Forward edge: the phone-housekeeper panel opens on page 0 with tab item 2.
        if (position == 1.0f) {
            this.activity.hideAllPanels();
            this.activity.showNext(this.activity.lifeQueryPanel, this.activity.phoneHousekeeperPanel);
            this.activity.phoneHousekeeperPager.setCurrentItem(0);
            this.activity.tabScrollView.setItemSelect(2);
        }
        // Back edge: the daily-tool panel opens at its last page, index 4 when it has 5 pages,
        // with tab item 0.
        if (position == 0.0f) {
            this.activity.hideAllPanels();
            this.activity.showPrevious(this.activity.dailyToolPanel, this.activity.lifeQueryPanel);
            this.activity.dailyToolPager.setCurrentItem(this.activity.dailyToolAdapter.getCount() - 1);
            this.activity.tabScrollView.setItemSelect(0);
        }
    }
}
