/*
 * Removes the last character of the amount being typed and shows the result: moneyCount when
 * editing an entry, moneyInput when creating one.
 */
package com.brinedor.helpr.account;

import android.view.View;

class KeypadBackspaceListener implements android.view.View.OnClickListener {
    final AccountMainFragment mainFragment;

    KeypadBackspaceListener(AccountMainFragment fragment) {
        this.mainFragment = fragment;
    }

    public void onClick(View view) {
        if (mainFragment.accountId != null) {
            // A lone character, or "0" itself, becomes "0", so the display is never empty. Longer
            // text loses only its last character, so "12.5" becomes "12.".
            if (mainFragment.moneyCount.equals("0")) {
                mainFragment.moneyCount = "0";
            } else if (mainFragment.moneyCount.length() == 1) {
                mainFragment.moneyCount = "0";
            } else if (!mainFragment.moneyCount.equals("0")) {
                mainFragment.moneyCount = mainFragment.moneyCount.substring(0, -1 + mainFragment.moneyCount.length());
            } 
            mainFragment.moneyView.setText(mainFragment.moneyCount);
        } else {
            if (mainFragment.moneyInput.equals("0")) {
                mainFragment.moneyInput = "0";
            } else if (mainFragment.moneyInput.length() == 1) {
                mainFragment.moneyInput = "0";
            } else if (!mainFragment.moneyInput.equals("0")) {
                mainFragment.moneyInput = mainFragment.moneyInput.substring(0, -1 + mainFragment.moneyInput.length());
            }
            mainFragment.moneyView.setText(mainFragment.moneyInput);
        }
    }
}
