package com.brinedor.helpr.baidumap;

import com.brinedor.helpr.commonview.TopActiveBarView;

class DetailRouteBarListener implements TopActiveBarView.ActionBarListener {
    final BaiduMapDetailRouteView routeView;

    DetailRouteBarListener(BaiduMapDetailRouteView routeView) {
        this.routeView = routeView;
    }

    @Override
    public void onActionClick() {
    }

    /**
     * The back button returns to the previous view. It does nothing when no listener is set.
     */
    @Override
    public void onBackClick() {
        if (routeView.listener != null) {
            routeView.listener.onBack();
        }
    }
}
