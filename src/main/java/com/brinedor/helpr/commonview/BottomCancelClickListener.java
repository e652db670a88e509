package com.brinedor.helpr.commonview;

import android.view.View;

/**
 * The cancel button of the bottom dialog: the listener's cancel, or, with none, closes the dialog.
 */
class BottomCancelClickListener implements View.OnClickListener {

    final BottomAlertDialog dialog;

    BottomCancelClickListener(BottomAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        } else {
            dialog.dismiss();
        }
    }
}
