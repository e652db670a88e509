/*
 * Acts on the choice made in a bottom share dialog, sharing either the title alone or the title
 * with the detail text, then closing the header view's dialog.
 */
package com.brinedor.helpr.movie;

import com.brinedor.helpr.share.ShareHelper;
import com.brinedor.helpr.commonview.BottomAlertDialog;

class CinemaDetailShareListener implements BottomAlertDialog.BottomDialogListener {

    final CinemaDetailHeaderView view;
    private final String title;
    private final String detail;

    CinemaDetailShareListener(CinemaDetailHeaderView view,
                              String title,
                              String detail) {
        this.view = view;
        this.title = title;
        this.detail = detail;
    }

    /**
     * Position 0 shares only the title and position 1 adds the detail; any other position shares
     * nothing but still dismisses.
     */
    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            ShareHelper.share(view.getContext(), title);
        }

        if (position == 1) {
            ShareHelper.share(view.getContext(), title, detail);
        }
        view.dismiss();
    }

    @Override
    public void onCancel() {
        // Cancelling dismisses without sharing anything.
        view.dismiss();
    }
}
