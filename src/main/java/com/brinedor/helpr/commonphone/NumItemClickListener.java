/*
 * Looks up the tapped row's map in numListView.data, then passes its COMPANY_PHONE_KEY value to
 * onCall and the whole map to onAddRecent.
 */
package com.brinedor.helpr.commonphone;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * A tapped number is called and remembered in the recent list.
 */
class NumItemClickListener implements AdapterView.OnItemClickListener {

    final CommonPhoneNumListView numListView;

    NumItemClickListener(CommonPhoneNumListView numListView) {
        this.numListView = numListView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener, taps do nothing; the position indexes data directly, so data must
        // match the shown rows.
        if (numListView.listener != null) {
            HashMap<String, String> item = numListView.data.get(position);
            numListView.listener.onCall(item.get(CommonPhoneNumListView.COMPANY_PHONE_KEY));
            numListView.listener.onAddRecent(item);
        }
    }
}
