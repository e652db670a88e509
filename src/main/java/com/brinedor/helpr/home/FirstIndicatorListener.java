/*
 * Edge handler that, only at position 1.0, hides all panels and moves from the daily-tool panel to
 * the life-query panel, opening its first page and selecting tab item 1.
 */
package com.brinedor.helpr.home;

import com.viewpagerindicator.IconPageIndicator;

class FirstIndicatorListener implements IconPageIndicator.OnEdgeListener {
    final HelprActivity activity;

    FirstIndicatorListener(HelprActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEdge(float position) {
        if (position == 1.0f) {
            this.activity.hideAllPanels();
            this.activity.showNext(this.activity.dailyToolPanel, this.activity.lifeQueryPanel);
            this.activity.lifeQueryPager.setCurrentItem(0);
            this.activity.tabScrollView.setItemSelect(1);
        }
    }
}
