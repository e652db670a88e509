package com.brinedor.helpr.account;

import android.view.View;

/**
 * Opens the year and month picker for statistics and wires its result to DateSelectListener.
 */
class ShowDateSelectClickListener implements View.OnClickListener {

    final AccountStatisticsFragment fragment;

    ShowDateSelectClickListener (AccountStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Closes any dialog still open, so only one picker exists at a time.
        if (fragment.dateDialog != null) {
            fragment.dateDialog.dismissDialog();
            fragment.dateDialog = null;
        }
        fragment.dateDialog = new AccountDateSelectDialog(fragment.getActivity(), "mSelectDialog");
        // The picker starts at the current year and the month named from weekMonth.
        fragment.dateDialog.showDateDialog(String.valueOf(fragment.year), fragment.getMonthName(fragment.weekMonth));
        // DateSelectListener reaches the fragment through this object's fragment field.
        fragment.dateDialog.setListener(new DateSelectListener(this));
    }
}
