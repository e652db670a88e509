/*
 * Lets an editor action from the keyboard run the same calculation as the button, hiding the soft
 * keyboard first.
 */
package com.brinedor.helpr.exchange;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ExchangeEditorActionListener implements TextView.OnEditorActionListener {
  final ExChangeMainActivity activity;

  ExchangeEditorActionListener(ExChangeMainActivity activity) {
    this.activity = activity;
  }

  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean handled = false;
    // Only action id 6 is handled. Any other action returns false, so the default handling still
    // runs.
    if (actionId == 6) {
      ((InputMethodManager)v.getContext().getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
      this.activity.calculate();
      handled = true;
    }
    return handled;
  }
}
