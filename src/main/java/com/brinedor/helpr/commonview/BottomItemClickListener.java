package com.brinedor.helpr.commonview;

import android.view.View;

/**
 * A row button of the bottom dialog: reports the row index kept in the button's tag.
 */
class BottomItemClickListener implements View.OnClickListener {

    final BottomAlertDialog dialog;

    BottomItemClickListener(BottomAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onItemClick((Integer) v.getTag());
        }
    }
}
