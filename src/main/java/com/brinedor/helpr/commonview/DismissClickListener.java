/*
 * Button handler that closes the dialog it was clicked in, whichever button it is attached to.
 */
package com.brinedor.helpr.commonview;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final WebContainerView container;

    DismissClickListener(WebContainerView container) {
        this.container = container;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
