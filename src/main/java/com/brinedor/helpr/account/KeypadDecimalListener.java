/*
 * Adds a decimal point to the amount being typed, to moneyCount when editing an entry and to
 * moneyInput otherwise, and refreshes the display in every case.
 */
package com.brinedor.helpr.account;

import android.view.View;

class KeypadDecimalListener implements android.view.View.OnClickListener {
    final AccountMainFragment mainFragment;

    KeypadDecimalListener(AccountMainFragment fragment) {
        this.mainFragment = fragment;
    }

    public void onClick(View view) {
        if (mainFragment.accountId != null) {
            // The point is added at most once and only while the text is under 10 characters: "12"
            // becomes "12.", while "12.5" or a 10-character amount is shown unchanged.
            if (mainFragment.moneyCount.length() < 10) {
                if (mainFragment.moneyCount.contains(".")) {
                    mainFragment.moneyView.setText(mainFragment.moneyCount);
                } else {
                    mainFragment.moneyCount = (new StringBuilder(String.valueOf(mainFragment.moneyCount))).append(".").toString();
                    mainFragment.moneyView.setText(mainFragment.moneyCount);
                }
            } else {
                mainFragment.moneyView.setText(mainFragment.moneyCount);
            }
        } else if (mainFragment.moneyInput.length() < 10) {
            if (mainFragment.moneyInput.contains(".")) {
                mainFragment.moneyView.setText(mainFragment.moneyInput);
            } else {
                mainFragment.moneyInput = (new StringBuilder(String.valueOf(mainFragment.moneyInput))).append(".").toString();
                mainFragment.moneyView.setText(mainFragment.moneyInput);
            }
        } else {
            mainFragment.moneyView.setText(mainFragment.moneyInput);
        }
    }
}
