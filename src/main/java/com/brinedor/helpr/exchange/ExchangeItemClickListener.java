/*
 * Selects the tapped exchange rate in the activity, using the row position as the index into
 * rateList.
 */
package com.brinedor.helpr.exchange;

import android.view.View;
import android.widget.AdapterView;

class ExchangeItemClickListener implements AdapterView.OnItemClickListener {
    final ExChangeMainActivity activity;

    ExchangeItemClickListener(ExChangeMainActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows tagged with the activity's ViewHolder count. The position is taken as a direct
        // index into rateList.
        if ((view != null) && (view.getTag() != null) && ((view.getTag() instanceof ExChangeMainActivity.ViewHolder))) {
            ExchangeRate rate = this.activity.rateList.get(position);
            this.activity.selectRate(rate);
        }
    }
}
