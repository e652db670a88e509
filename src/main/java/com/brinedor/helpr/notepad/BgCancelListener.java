/*
 * Forwards a click on the background picker's cancel button to the picker's SelectListener, and
 * drops the click when no listener is set.
 */
package com.brinedor.helpr.notepad;

import android.view.View;

class BgCancelListener implements View.OnClickListener {

    final NotePadBgSelectView view;

    BgCancelListener(NotePadBgSelectView notePadBgSelectView) {
        this.view = notePadBgSelectView;
    }

    @Override
    public void onClick(View view) {
        if (this.view.listener != null) {
            this.view.listener.onCancel();
        }
    }
}
