package com.brinedor.helpr.baidumap;

import android.view.View;

/**
 * The walking tab: switches the route type to 3 and searches again.
 */
class WalkTabClickListener implements View.OnClickListener {

    final BaiduMapSearchRouteView searchView;

    WalkTabClickListener(BaiduMapSearchRouteView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        // onSearchClicked reads the routeType field, so it is set first.
        searchView.routeType = 3;
        searchView.onSearchClicked(3);
    }
}
