package com.brinedor.helpr.baidumap;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Asks for place suggestions in the search region as the start is typed. SearchCallback fills
 * the drop-down with the answer.
 */
class StartTextWatcher implements TextWatcher {

    final BaiduMapSearchRouteView searchView;

    StartTextWatcher(BaiduMapSearchRouteView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            searchView.search.suggestionSearch(s.toString(), searchView.region);
        }
    }
}
