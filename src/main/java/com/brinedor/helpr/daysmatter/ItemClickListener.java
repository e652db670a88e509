/*
 * Forwards a click on a list row to the adapter's selection listener. The row's tag must be an
 * Integer position in the adapter's matters; clicks with no listener set or without such a tag are
 * ignored.
 */
package com.brinedor.helpr.daysmatter;

import android.view.View;

class ItemClickListener
implements View.OnClickListener {
    final DaysMatterListAdapter adapter;

    ItemClickListener(DaysMatterListAdapter daysMatterListAdapter) {
        this.adapter = daysMatterListAdapter;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener == null) {
            return;
        }
        if (view.getTag() != null && view.getTag() instanceof Integer) {
            Integer position = (Integer)view.getTag();
            DaysMatter daysMatter = (DaysMatter)this.adapter.matters.get(position);
            this.adapter.listener.onMatterSelected(daysMatter);
        }
    }
}
