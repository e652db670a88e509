/*
 * Holds the page3 fragment given at construction. Each click makes the same call whatever view was
 * clicked and passes nothing from it.
 */
package com.brinedor.helpr.infos;

import android.view.View;

/**
 * Forwards the click to page3.notifyPm25Click.
 */
class Page3HideClickListener implements android.view.View.OnClickListener {
    final infosViewPage3 page3;

    Page3HideClickListener(infosViewPage3 page3) {
        this.page3 = page3;
    }

    public void onClick(View view) {
        page3.notifyPm25Click();
    }
}
