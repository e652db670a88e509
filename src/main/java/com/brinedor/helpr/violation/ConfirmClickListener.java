package com.brinedor.helpr.violation;

import android.view.View;

/**
 * The picker's confirm button reports the province and city the two wheels show.
 */
class ConfirmClickListener implements View.OnClickListener {

    final ViolationCitySelectView view;

    ConfirmClickListener(ViolationCitySelectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onCitySelected(view.provinceNames.get(view.provinceWheel.getCurrentItem()),
                    view.cityList.get(view.cityWheel.getCurrentItem()));
        }
    }
}
