/*
 * Handles the exchange screen's top bar: the action button does nothing and the back button
 * finishes the activity.
 */
package com.brinedor.helpr.exchange;

import com.brinedor.helpr.commonview.TopActiveBarView;

class ExchangeTopBarListener implements TopActiveBarView.ActionBarListener {
  final ExChangeMainActivity activity;

  ExchangeTopBarListener(ExChangeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onActionClick() {
  }

  @Override
  public void onBackClick() {
    this.activity.finish();
  }
}
