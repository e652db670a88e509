/*
 * Reacts to choices in the bottom map chooser dialog. A picked row index is mapped back to the app
 * list built alongside the dialog rows, and that item's subtitle, a package key, goes to
 * launchMapApp. Both a pick and a cancel dismiss the owner's dialog and clear its reference.
 */
package com.brinedor.helpr.Utils;

import android.content.Context;

import com.brinedor.helpr.commonview.BottomAlertDialog;
import com.brinedor.helpr.merchant.BusinessClassItem;

import java.util.ArrayList;

class MapChooserCallback implements BottomAlertDialog.BottomDialogListener {
    final MapNavigator owner;
    private final ArrayList apps;
    private final Context context;
    private final String poiName;
    private final String title;

    MapChooserCallback(MapNavigator owner, ArrayList apps, Context context, String poiName, String title) {
        this.owner = owner;
        this.apps = apps;
        this.context = context;
        this.poiName = poiName;
        this.title = title;
    }

    @Override
    public void onItemClick(int which)
    {
        // This relies on the app list having the same order as the dialog rows, so that which
        // indexes both.
        BusinessClassItem app = (BusinessClassItem)apps.get(which);
        if(app != null) {
            owner.launchMapApp(app.getSubtitle(), context, poiName, title);
        }
        if(owner.chooserDialog != null) {
            owner.chooserDialog.dismiss();
            owner.chooserDialog = null;
        }
    }

    @Override
    public void onCancel() {
        if(owner.chooserDialog != null) {
            owner.chooserDialog.dismiss();
            owner.chooserDialog = null;
        }
    }
}
