package com.brinedor.helpr.account;

import android.view.View;

/**
 * Toggles the swipe menu of the row last picked by tap or long press. It opens the menu when the
 * initialized flag is false and closes it when the flag is true, flipping the flag each time.
 */
class ToggleSelectClickListener implements View.OnClickListener {

    final DetailAccountFragment fragment;

    ToggleSelectClickListener(DetailAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Checks every position from 0 through items.size(). Only the one equal to selectedIndex
        // acts, so an index outside that range does nothing.
        for (int i = 0 ; i < fragment.items.size() + 1; i ++) {
            if (i == fragment.selectedIndex && !fragment.initialized) {
                fragment.listView.smoothOpenMenu(i);
                fragment.initialized = true;
            } else if (i == fragment.selectedIndex && fragment.initialized) {
                // smoothCloseMenu takes no position, and the flag goes back to false so the next
                // tap opens again.
                fragment.listView.smoothCloseMenu();
                fragment.initialized = false;
            }
        }
    }
}
