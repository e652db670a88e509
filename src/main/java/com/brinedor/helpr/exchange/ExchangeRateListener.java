/*
 * Receives the result of the rate download and refreshes the activity's rates whether or not the
 * request succeeded.
 */
package com.brinedor.helpr.exchange;

class ExchangeRateListener implements ExchangeRateManager.ExchangeCallback {
    final ExChangeMainActivity activity;

    ExchangeRateListener(ExChangeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        this.activity.refreshRates();
    }
}
