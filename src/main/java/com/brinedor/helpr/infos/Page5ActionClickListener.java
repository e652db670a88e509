/*
 * Reports a click to page5's listener as action "infos5" with an empty value, and does nothing
 * while no listener is set.
 */
package com.brinedor.helpr.infos;

import android.view.View;

class Page5ActionClickListener implements View.OnClickListener {
    final infosViewPage5 page5;

    Page5ActionClickListener(infosViewPage5 page5) {
        this.page5 = page5;
    }

    public void onClick(View view) {
        if (page5.pageListener != null){
            page5.pageListener.onAction("infos5","");
        }
    }
}
