package com.brinedor.helpr.baidumap;

import com.brinedor.helpr.commonview.TopActiveBarView;

class DetailRouteBarListener implements TopActiveBarView.ActionBarListener {
    final BaiduMapDetailRouteView routeView;

    DetailRouteBarListener(BaiduMapDetailRouteView routeView) {
        this.routeView = routeView;
    }

    @Override
    public void onLeftClick() {
    }

    /**
     * The right button acts as back. It does nothing when no listener is set.
     */
    @Override
    public void onRightClick() {
        if (routeView.listener != null) {
            routeView.listener.onBack();
        }
    }
}
