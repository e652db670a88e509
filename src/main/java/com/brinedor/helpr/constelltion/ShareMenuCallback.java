package com.brinedor.helpr.constelltion;

import com.brinedor.helpr.commonview.PopupMenu;

/**
 * Handles the share popup menu and clears the menu reference so the next click builds a new one.
 */
class ShareMenuCallback implements PopupMenu.PopupMenuListener{
    final ShareClickListener parent;
    ShareMenuCallback(ShareClickListener shareClickListener)
    {
        this.parent = shareClickListener;
    }

    @Override
    public void onItemClick(int index) {
        // Index 1 shares the screenshot to a friend and index 2 shares it to moments. Any other
        // index, including the first row at 0, leaves the menu open.
        if(index == 1)
        {
            parent.activity.shareScreenshot(1);
            parent.activity.shareMenu.dismiss();
            parent.activity.shareMenu = null;
        }
        else if(index == 2)
        {
            parent.activity.shareScreenshot(2);
            parent.activity.shareMenu.dismiss();
            parent.activity.shareMenu = null;
        }
    }

    @Override
    public void onCancel() {
        // The null check lets a cancel that arrives after the menu was already cleared do nothing.
        if(parent.activity.shareMenu != null)
        {
            parent.activity.shareMenu.dismiss();
            parent.activity.shareMenu = null;
        }
    }
}
