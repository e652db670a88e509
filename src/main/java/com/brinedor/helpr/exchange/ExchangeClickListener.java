/*
 * Recalculates the exchange result in the activity each time the attached view is clicked.
 */
package com.brinedor.helpr.exchange;

import android.view.View;

class ExchangeClickListener implements View.OnClickListener {
  final ExChangeMainActivity activity;

  ExchangeClickListener(ExChangeMainActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    this.activity.calculate();
  }
}
