/*
 * Closes this screen by asking the hosting activity to pop a fragment; nothing happens while the
 * fragment holds no activity reference.
 */
package com.brinedor.helpr.account;

import android.view.View;

class DismissListener implements android.view.View.OnClickListener {
    final AccountMainFragment mainFragment;

    DismissListener(AccountMainFragment fragment) {
        this.mainFragment = fragment;
    }

    public void onClick(View view) {
        if (mainFragment.activity != null) {
            mainFragment.activity.popFragment();
        }
    }
}
