/*
 * Turns a selection index from the class scroll view into a class name and forwards it to the
 * select view's listener, doing nothing when no listener is set.
 */
package com.brinedor.helpr.account;

class AccountSelectItemListener implements AccountClassScrollView.OnItemSelectedListener {

    final AccountSelectView selectView;

    AccountSelectItemListener (AccountSelectView view) {
        selectView = view;
    }

    @Override
    public void onItemSelected(int index) {
        if (selectView.listener != null) {
            // The index comes from the clicked view's tag in ClassItemClickListener, so it must be
            // a valid position in classNames or get throws.
            selectView.listener.onClassSelected(selectView.classNames.get(index));
        }
    }
}
