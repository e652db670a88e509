/*
 * Separate class with the same behaviour as RefreshClickListenerA. It holds page3 and ignores
 * which view was clicked.
 */
package com.brinedor.helpr.infos;

import android.view.View;

/**
 * Same as RefreshClickListenerA: forwards to page3.notifyWeatherClick.
 */
class RefreshClickListenerB implements View.OnClickListener {
    RefreshClickListenerB(infosViewPage3 page3) {
        this.page3 = page3;
    }

    public void onClick(View view) {
        page3.notifyWeatherClick();
    }

    private final infosViewPage3 page3;
}
