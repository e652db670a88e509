/*
 * Opens the detail view for a tapped result row, using the tapped position to look up the Dream in
 * the fragment's dreamList.
 */
package com.brinedor.helpr.dream;

import android.view.View;
import android.widget.AdapterView;

class DreamResultItemClickListener implements AdapterView.OnItemClickListener {
    final DreamResultFragment fragment;

    DreamResultItemClickListener(DreamResultFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the list size are ignored, so those rows do nothing.
        if (position < this.fragment.dreamList.size()) {
            Dream dream = this.fragment.dreamList.get(position);
            this.fragment.showDreamDetail(dream);
        }
    }
}
