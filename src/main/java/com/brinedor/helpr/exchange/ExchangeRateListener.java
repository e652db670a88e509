package com.brinedor.helpr.exchange;

class ExchangeRateListener implements ExchangeRateManager.ExchangeCallback {
    final ExChangeMainActivity activity;

    ExchangeRateListener(ExChangeMainActivity paramExChangeMainActivity) {
        this.activity = paramExChangeMainActivity;
    }

    /**
     * The success flag is ignored; rates are refreshed after failures too.
     */
    @Override
    public void onResult(boolean paramBoolean) {
        this.activity.refreshRates();
    }
}
