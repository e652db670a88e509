/*
 * Handles taps on the day grid: only cells between the adapter's first and last day indices are
 * selected and reported, and any other cell is ignored.
 */
package com.brinedor.helpr.calendar;

import android.view.View;
import android.widget.AdapterView;

class DayGridItemClickListener implements AdapterView.OnItemClickListener {

    final CalendarViewFragment fragment;

    DayGridItemClickListener(CalendarViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        int startPosition = fragment.adapter.getFirstDayIndex();
        int endPosition = fragment.adapter.getLastDayIndex();
        if ((startPosition <= position) && (position <= endPosition)) {
            fragment.adapter.selectPosition(position);
            // The fragment's listener may be unset; then the cell is selected without notifying
            // anyone.
            if (fragment.listener != null) {
                fragment.listener.onDateSelected(fragment.adapter.getCurrentDate());
            }
        }
    }

}
