package com.brinedor.helpr.exchange;

import android.view.View;
import android.widget.AdapterView;

class ExchangeItemClickListener implements AdapterView.OnItemClickListener {
    final ExChangeMainActivity activity;

    ExchangeItemClickListener(ExChangeMainActivity paramExChangeMainActivity) {
        this.activity = paramExChangeMainActivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Only rows tagged with a ViewHolder are handled. The position indexes rateList directly,
        // so adapter rows must follow rateList order one to one.
        if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof ExChangeMainActivity.ViewHolder))) {
            ExchangeRate localExchangeRate = (ExchangeRate) this.activity.rateList.get(paramInt);
            this.activity.selectRate(localExchangeRate);
        }
    }
}
