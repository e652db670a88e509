/*
 * Turns a tap on a row of the background picker into a call to the picker's SelectListener,
 * passing the tapped NoteItem and its index.
 */
package com.brinedor.helpr.notepad;

import android.view.View;
import android.widget.AdapterView;

class BgItemClickListener implements AdapterView.OnItemClickListener {

    final NotePadBgSelectView view;

    BgItemClickListener(NotePadBgSelectView notePadBgSelectView) {
        this.view = notePadBgSelectView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Taps past the end of the background list are ignored, and with no listener set the tap
        // is dropped.
        if (position < this.view.backgrounds.size()) {
            NoteItem noteItem = this.view.backgrounds.get(position);
            if (this.view.listener != null) {
                this.view.listener.onSelect(noteItem, position);
            }
        }
    }
}
