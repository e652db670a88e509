package com.brinedor.helpr.account;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the last tapped row position so ToggleSelectClickListener knows which row's swipe menu
 * to open or close.
 */
class DetailItemClickListener implements AdapterView.OnItemClickListener {

    final DetailAccountFragment fragment;

    DetailItemClickListener(DetailAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        fragment.selectedIndex = index;
    }
}
