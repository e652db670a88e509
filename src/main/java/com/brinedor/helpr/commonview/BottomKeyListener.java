/*
 * Back, on release, calls the listener's onCancel when one is set and otherwise dismisses.
 */
package com.brinedor.helpr.commonview;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key on the bottom dialog acts as its cancel button.
 */
class BottomKeyListener implements DialogInterface.OnKeyListener {

    final BottomAlertDialog dialog;

    BottomKeyListener(BottomAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        // Back's down event and every other key return false, leaving them to the dialog's normal
        // handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        } else {
            dialog.dismiss();
        }
        return true;
    }
}
