/*
 * Negative button of the download confirmation dialog; cancelling only closes the dialog, so no
 * DownloadTask is created and nothing is fetched.
 */
package com.brinedor.helpr.gamecenter;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final GameCenterMainActivity.DownloadStartListener owner;

    CancelClickListener(GameCenterMainActivity.DownloadStartListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
