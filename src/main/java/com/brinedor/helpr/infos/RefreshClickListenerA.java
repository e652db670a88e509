/*
 * Keeps the page3 fragment given at construction. The clicked view is ignored, so one instance can
 * serve several views.
 */
package com.brinedor.helpr.infos;

import android.view.View;

/**
 * Forwards the click to page3.notifyWeatherClick.
 */
class RefreshClickListenerA implements View.OnClickListener {
    RefreshClickListenerA(infosViewPage3 page3) {
        this.page3 = page3;
    }

    public void onClick(View view) {
        page3.notifyWeatherClick();
    }

    private final infosViewPage3 page3;
}
