/*
 * Shows the panel for a clicked tab strip item. It matches the item's id against four string
 * resource ids and calls hideAllPanels before making the matching panel visible.
 */
package com.brinedor.helpr.home;

import android.view.View;

import com.brinedor.helpr.R;
import com.brinedor.helpr.tabrootbutton.mainTabScrollView;

class TabSelectListener implements mainTabScrollView.OnTabItemClickListener {
    final HelprActivity activity;

    TabSelectListener(HelprActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabItemClick(int tabId) {
        // Each tab item must report the same R.string id as its case here; any other id falls to
        // default.
        switch (tabId) {
            case R.string.Life_query:
                // Hiding all panels first leaves exactly one visible.
                this.activity.hideAllPanels();
                this.activity.lifeQueryPanel.setVisibility(View.VISIBLE);
                return;
            case R.string.daily_tool:
                this.activity.hideAllPanels();
                this.activity.dailyToolPanel.setVisibility(View.VISIBLE);
                return;
            case R.string.phone_housekeeper:
                this.activity.hideAllPanels();
                this.activity.phoneHousekeeperPanel.setVisibility(View.VISIBLE);
                return;
            case R.string.pocket_market:
                this.activity.hideAllPanels();
                this.activity.pocketMarketPanel.setVisibility(View.VISIBLE);
                return;
            // An unknown id returns without hiding anything, so the panel already shown stays
            // visible.
            default:
                return;
        }
    }
}
