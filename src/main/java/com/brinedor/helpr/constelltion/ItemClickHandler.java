/*
 * Passes grid or list taps on to the select view's listener.
 */
package com.brinedor.helpr.constelltion;

import android.view.View;
import android.widget.AdapterView;

class ItemClickHandler implements AdapterView.OnItemClickListener {
    final ConstelltionSelectView view;

    ItemClickHandler(ConstelltionSelectView constelltionSelectView) {
        this.view = constelltionSelectView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int selectedIndex, long id) {
        // Ignores positions 12 and above, and ignores every tap while no listener is set.
        if (selectedIndex < 12 && this.view.listener != null) {
            this.view.listener.onItemSelected(selectedIndex);
        }
    }
}
