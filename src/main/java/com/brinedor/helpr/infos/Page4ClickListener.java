/*
 * Keeps the page4 fragment given at construction. Every click makes the same call and ignores the
 * clicked view.
 */
package com.brinedor.helpr.infos;

import android.view.View;

/**
 * Forwards the click to page4.notifyClick.
 */
class Page4ClickListener implements View.OnClickListener {
    Page4ClickListener(infosViewPage4 page4) {
        this.page4 = page4;
    }

    public void onClick(View view) {
        page4.notifyClick();
    }

    final infosViewPage4 page4;
}
