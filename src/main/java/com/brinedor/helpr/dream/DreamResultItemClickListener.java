package com.brinedor.helpr.dream;

import android.view.View;
import android.widget.AdapterView;

class DreamResultItemClickListener implements AdapterView.OnItemClickListener {
    final DreamResultFragment fragment;

    DreamResultItemClickListener(DreamResultFragment paramDreamResultFragment) {
        this.fragment = paramDreamResultFragment;
    }

    /**
     * Positions at or past the size of dreamList are ignored instead of indexing out of bounds.
     */
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        if (paramInt < this.fragment.dreamList.size()) {
            Dream localDream = (Dream) this.fragment.dreamList.get(paramInt);
            this.fragment.showDreamDetail(localDream);
        }
    }
}
