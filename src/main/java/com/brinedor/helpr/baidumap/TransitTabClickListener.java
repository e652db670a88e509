package com.brinedor.helpr.baidumap;

import android.view.View;

/**
 * The transit tab: switches the route type to 2 and searches again.
 */
class TransitTabClickListener implements View.OnClickListener {

    final BaiduMapSearchRouteView searchView;

    TransitTabClickListener(BaiduMapSearchRouteView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        // onSearchClicked reads the routeType field, so it is set first.
        searchView.routeType = 2;
        searchView.onSearchClicked(2);
    }
}
