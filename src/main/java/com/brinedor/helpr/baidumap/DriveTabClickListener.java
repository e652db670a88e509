package com.brinedor.helpr.baidumap;

import android.view.View;

/**
 * The driving tab: switches the route type to 1 and searches again.
 */
class DriveTabClickListener implements View.OnClickListener {

    final BaiduMapSearchRouteView searchView;

    DriveTabClickListener(BaiduMapSearchRouteView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        // onSearchClicked reads the routeType field, so it is set first.
        searchView.routeType = 1;
        searchView.onSearchClicked(1);
    }
}
