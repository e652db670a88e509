/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the stored activity
 * plays no part in the click.
 */
package com.brinedor.helpr.home;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final HelprActivity activity;

    DialogDismissListener(HelprActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
