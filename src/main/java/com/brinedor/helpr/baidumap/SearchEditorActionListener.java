package com.brinedor.helpr.baidumap;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key on the start input searches again with the current route type.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final BaiduMapSearchRouteView searchView;

    SearchEditorActionListener(BaiduMapSearchRouteView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchView.onSearchClicked(searchView.routeType);
            return true;
        }
        return false;
    }
}
