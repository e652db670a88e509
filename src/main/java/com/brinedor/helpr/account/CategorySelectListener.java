/*
 * Stores the chosen category name on the fragment: in defaultClassName while creating an entry
 * (accountId null) and in useClass while editing one, which are the fields each save path reads.
 */
package com.brinedor.helpr.account;

class CategorySelectListener implements AccountSelectView.OnClassSelectedListener {
    final AccountMainFragment mainFragment;

    CategorySelectListener(AccountMainFragment fragment) {
        this.mainFragment = fragment;
    }

    @Override
    public void onClassSelected(String className) {
        if (mainFragment.accountId == null) {
            mainFragment.defaultClassName = className;
        } else {
            mainFragment.useClass = className;
        }
    }
}
