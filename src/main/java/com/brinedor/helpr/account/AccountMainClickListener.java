/*
 * Appends the digit "3" to the fragment's input whenever the attached view is clicked.
 */
package com.brinedor.helpr.account;

import android.view.View;

/**
 * Keeps the fragment whose appendInput receives each click.
 */
class AccountMainClickListener implements View.OnClickListener {

    final AccountMainFragment fragment;

    AccountMainClickListener (AccountMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.appendInput("3");
    }
}
