/*
 * Handles the search bar's buttons. The action button does nothing; back, when a listener is set,
 * notifies that listener and then hides the soft keyboard.
 */
package com.brinedor.helpr.baidumap;

import android.app.Activity;

import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.commonview.TopActiveBarView;

class SearchBarListener implements TopActiveBarView.ActionBarListener {
    final BaiduMapSearchRouteView searchRouteView;


    SearchBarListener(BaiduMapSearchRouteView searchRouteView) {
        this.searchRouteView = searchRouteView;
    }

    @Override
    public void onActionClick() {
    }

    @Override
    public void onBackClick() {
        if (searchRouteView.listener != null) {
            searchRouteView.listener.onBack();
            // The cast requires the view's context to be an Activity.
            DensityUtils.hideKeyboard((Activity) searchRouteView.getContext());
        }
    }

}
