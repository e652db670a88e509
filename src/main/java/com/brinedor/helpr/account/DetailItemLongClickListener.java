package com.brinedor.helpr.account;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the long-pressed row position like a normal tap. It returns false, so the long click is
 * not consumed and other handlers still see it.
 */
class DetailItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final DetailAccountFragment fragment;

    DetailItemLongClickListener(DetailAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int index, long l) {
        fragment.selectedIndex = index;
        return false;
    }
}
