package com.brinedor.helpr.account;

// Referenced classes of package com.brinedor.helpr.account:
//            AccountMainFragment

class CategorySelectListener implements AccountSelectView.OnClassSelectedListener {
    final AccountMainFragment mainFragment;

    CategorySelectListener(AccountMainFragment accountmainfragment) {
        this.mainFragment = accountmainfragment;
    }

    /**
     * A null accountId means a new entry, so the choice goes to defaultClass. Otherwise it goes to
     * useClass for the record being edited.
     */
    @Override
    public void onClassSelected(String s) {
        if (mainFragment.accountId == null) {
            mainFragment.defaultClassName = s;
        } else {
            mainFragment.useClass = s;
        }
    }
}
