/*
 * Resets the amount being typed to "0" and shows it, using moneyCount while an existing entry is
 * edited (accountId set) and moneyInput otherwise.
 */
package com.brinedor.helpr.account;

import android.view.View;

class KeypadClearListener implements android.view.View.OnClickListener {
    final AccountMainFragment mainFragment;

    KeypadClearListener(AccountMainFragment fragment) {
        this.mainFragment = fragment;
    }

    public void onClick(View view) {
        if (mainFragment.accountId != null) {
            mainFragment.moneyCount = "0";
            mainFragment.moneyView.setText(mainFragment.moneyCount);
        } else {
            mainFragment.moneyInput = "0";
            mainFragment.moneyView.setText(mainFragment.moneyInput);
        }
    }
}
