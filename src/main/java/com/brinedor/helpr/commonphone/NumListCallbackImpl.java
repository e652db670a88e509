/*
 * Carries the overlay's callbacks to CommonPhoneMainActivity through the PhoneGroupClickListener
 * that created it: closing hides the overlay, calling dials the number and adding a recent number
 * appends it and saves the whole list.
 */
package com.brinedor.helpr.commonphone;

import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

class NumListCallbackImpl implements CommonPhoneNumListView.NumListCallback {

    final PhoneGroupClickListener parent;

    NumListCallbackImpl(PhoneGroupClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClose() {
        parent.activity.hideNumListView();
    }

    @Override
    public void onCall(String num) {
        try {
            // ACTION_CALL dials at once and needs the CALL_PHONE permission; failures such as a
            // SecurityException are only printed.
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:"+num));
            parent.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAddRecent(HashMap<String, String> addedNum) {
        parent.activity.recentList.add(addedNum);
        // Rewrites the whole stored list; saveRecent keeps only the last 300 entries.
        parent.activity.saveRecent(parent.activity.recentList);
    }
}
