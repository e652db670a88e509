package com.brinedor.helpr.account;

import android.view.View;

import com.brinedor.helpr.commonview.DatePickerDialog;

class DatePickerOpenListener implements android.view.View.OnClickListener {
    final AccountMainFragment mainFragment;

    DatePickerOpenListener(AccountMainFragment fragment) {
        super();
        this.mainFragment = fragment;
    }

    /**
     * Seeds the dialog with the adapter's selected date. The picked-date callback wraps this
     * listener so it can reach mainFragment.
     */
    public void onClick(View view) {
        mainFragment.datePicker = new DatePickerDialog(mainFragment.getActivity());
        mainFragment.datePicker.setDate(mainFragment.calendarAdapter.getSelectedYear(), mainFragment.calendarAdapter.getSelectedMonth(), mainFragment.calendarAdapter.getSelectedDay());
        mainFragment.datePicker.setListener(new DatePickedListener(this));
    }
}
