/*
 * Handles an edit-button tap on a list card. It reads the row position from the button's Integer
 * tag, looks the entry up in the adapter's list, and passes it to the adapter's listener; a
 * missing listener or a non-Integer tag is ignored.
 */
package com.brinedor.helpr.daysmatter;

import android.view.View;

class EditClickListener implements View.OnClickListener {

    DaysMatterAdapter adapter;

    EditClickListener( DaysMatterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            Object obj = v.getTag();

            if (obj != null && obj instanceof Integer) {
                int position = (Integer)v.getTag();
                DaysMatter matter = adapter.matters.get(position);
                adapter.listener.onMatterSelected(matter);
            }
        }
    }
}
