/*
 * Reacts to the bottom popup menu. For index 0 or 1 it dismisses and drops the dialog, then runs
 * the matching action on the activity; other indices leave the dialog open, and cancel only
 * dismisses.
 */
package com.brinedor.helpr.daysmatter;

import com.brinedor.helpr.commonview.BottomAlertDialog;

class PopupMenuListener implements BottomAlertDialog.BottomDialogListener {

    DaysMatterMainActivity activity ;

    PopupMenuListener( DaysMatterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        if (index == 0 || index == 1) {
            if (activity.popupMenu != null) {
                activity.popupMenu.dismiss();
                activity.popupMenu = null;
            }
            // The dialog is dismissed before the action runs, so the menu is already gone when the
            // editor opens or the list reloads.
            activity.onMenuAction(index);
        }
    }

    @Override
    public void onCancel() {
        if (activity.popupMenu != null) {
            activity.popupMenu.dismiss();
            activity.popupMenu = null;
        }
    }

}
