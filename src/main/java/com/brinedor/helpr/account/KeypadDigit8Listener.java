/*
 * Passes the digit "8" to the fragment's appendInput on every click; the listener holds only the
 * fragment reference.
 */
package com.brinedor.helpr.account;

import android.view.View;

class KeypadDigit8Listener implements android.view.View.OnClickListener {
    final AccountMainFragment mainFragment;

    KeypadDigit8Listener(AccountMainFragment fragment) {
        this.mainFragment = fragment;
    }

    public void onClick(View view) {
        mainFragment.appendInput("8");
    }
}
