/*
 * Applies the year and month chosen in the date dialog to the statistics fragment. Choosing the
 * month that is already shown only closes the dialog. A month with totals redraws the chart and
 * the detail rows. A month with no totals shows a short toast. Every branch dismisses the dialog
 * and nulls the fragment's reference so a new one can be created.
 */
package com.brinedor.helpr.account;

import android.widget.Toast;

class DateSelectListener implements AccountDateSelectDialog.OnDateSelectedListener {

    final ShowDateSelectClickListener owner;

    DateSelectListener (ShowDateSelectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(String year, String month) {
        // Integer.valueOf throws NumberFormatException if year is not numeric.
        int y = Integer.valueOf(year);
        int m = owner.fragment.parseMonthNumber(month);
        // weekYear and weekMonth hold the month last applied, so reselecting it is a no-op.
        if (m == owner.fragment.weekMonth && y == owner.fragment.weekYear) {
            owner.fragment.dateDialog.dismissDialog();
            owner.fragment.dateDialog = null;
            return;
        }
        long ts[] = owner.fragment.calculator.getMonthRangeMillis(Integer.parseInt(year), m);
        // At least one total row is required before any view state changes.
        owner.fragment.monthList = owner.fragment.db.getTotalsByUseClass(ts[0], ts[1]);
        if (owner.fragment.monthList.size() >= 1) {
            owner.fragment.year = Integer.valueOf(year);
            owner.fragment.month = m;
            owner.fragment.nowMonth = m;
            owner.fragment.nowYear = owner.fragment.year;
            owner.fragment.monthTitleView.setText(owner.fragment.getMonthTitle(m));
            owner.fragment.monthChart.clear();
            owner.fragment.setupChart(owner.fragment.monthChart, owner.fragment.monthList, "month");
            // The old rows are hidden first, then only as many rows as there are totals are shown.
            owner.fragment.hideDetailRows();
            owner.fragment.showDetailRows(owner.fragment.monthList.size(), owner.fragment.monthDetailView);
            owner.fragment.fillMonthDetails();
            // The list is cleared only after the chart and details have been filled from it.
            owner.fragment.monthList.clear();
            owner.fragment.weekYear = y;
            owner.fragment.weekMonth = m;
            owner.fragment.dateDialog.dismissDialog();
            owner.fragment.dateDialog = null;
        } else {
            owner.fragment.dateDialog.dismissDialog();
            owner.fragment.dateDialog = null;
            Toast.makeText(owner.fragment.getActivity(), "对不起，无该月账目!", Toast.LENGTH_SHORT).show();
        }
    }

}
