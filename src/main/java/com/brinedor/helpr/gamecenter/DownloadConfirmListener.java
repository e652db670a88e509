/*
 * Positive button of the download confirmation dialog: starts a background DownloadTask for the
 * URL captured when the dialog was built, creating the inner task through the owner's activity.
 */
package com.brinedor.helpr.gamecenter;

import android.content.DialogInterface;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final GameCenterMainActivity.DownloadStartListener owner;
    private final String url;

    DownloadConfirmListener(GameCenterMainActivity.DownloadStartListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameCenterMainActivity.DownloadTask task = owner.activity.new DownloadTask();
        String[] array = new String[1];
        array[0] = url;
        task.execute(array);
    }
}
