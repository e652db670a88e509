/*
 * Forwards a click on the calendar page's container to that page's listener as action "calendar"
 * from "infos2", and does nothing while no listener is set.
 */
package com.brinedor.helpr.infos;

import android.view.View;

class ContainerClickListener implements View.OnClickListener {
    final infosViewPage2 page;

    ContainerClickListener(infosViewPage2 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.listener != null) {
            page.listener.onAction("infos2", "calendar");
        }
    }
}
