/*
 * Reports the year and month strings under the two wheels' current positions to the view's
 * listener. Nothing is sent when there is no listener or when either wheel index lies beyond its
 * static list, which keeps get from throwing.
 */
package com.brinedor.helpr.account;

import android.view.View;

class DateConfirmListener implements android.view.View.OnClickListener {
    final AccountDateSelectView selectView;

    DateConfirmListener(AccountDateSelectView selectView) {
        this.selectView = selectView;
    }

    public void onClick(View view) {
        if (selectView.listener != null && selectView.monthWheel.getCurrentItem() < AccountDateSelectView.months.size() && selectView.yearWheel.getCurrentItem() < AccountDateSelectView.years.size()) {
            selectView.listener.onDateConfirmed(AccountDateSelectView.years.get(selectView.yearWheel.getCurrentItem()), AccountDateSelectView.months.get(selectView.monthWheel.getCurrentItem()));
        }
    }
}
