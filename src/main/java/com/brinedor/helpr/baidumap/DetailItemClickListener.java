package com.brinedor.helpr.baidumap;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped step goes to the listener with its index, the route type and its text.
 */
class DetailItemClickListener implements AdapterView.OnItemClickListener {

    final BaiduMapDetailRouteView detailView;

    DetailItemClickListener(BaiduMapDetailRouteView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (detailView.listener != null) {
            detailView.listener.onStepSelected(position, detailView.routeType, detailView.adapter.getTextAt(position));
        }
    }
}
