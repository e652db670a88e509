/*
 * Passes the digit "5" to the fragment's appendInput on every click; the listener holds only the
 * fragment reference.
 */
package com.brinedor.helpr.account;

import android.view.View;

class KeypadDigit5Listener implements android.view.View.OnClickListener {
    final AccountMainFragment mainFragment;

    KeypadDigit5Listener(AccountMainFragment fragment) {
        this.mainFragment = fragment;
    }

    public void onClick(View view) {
        mainFragment.appendInput("5");
    }
}
